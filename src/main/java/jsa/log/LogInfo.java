/*
 * Holder handed to LogRunnable: the target slf4j logger, the message, an optional throwable, and
 * the level that picks which logger method runs.
 */
package jsa.log;

/**
 * 事务信息
 *
 */
public class LogInfo {

    /**
     * logger
     */
    public org.slf4j.Logger logger;

    /**
     * 消息内容
     */
    public String msg;

    /**
     * 异常
     */
    public Throwable t;

    /**
     * 日志级别
     */
    public LogLevel logLevel;


    public LogInfo(org.slf4j.Logger logger, String msg, Throwable t, LogLevel logLevel) {
        this.logger = logger;
        this.msg = msg;
        this.t = t;
        this.logLevel = logLevel;
    }
}
