/*
 * Logging contract with four levels, each taking a message and optionally a throwable; instances
 * come from LoggerFactory.
 */
package jsa.log;

/**
 * 日志记录接口
 *
 */
public interface Logger {

    public void info(String msg);

    public void info(String msg, Throwable t);

    public void debug(String msg);

    public void debug(String msg, Throwable t);

    public void warn(String msg);

    public void warn(String msg, Throwable t);

    public void error(String msg);

    public void error(String msg, Throwable t);

}
