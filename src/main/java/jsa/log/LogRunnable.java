/*
 * Task that replays one LogInfo onto its slf4j logger, so logging can run on another thread.
 * setInfo must be called before run.
 */
package jsa.log;

/**
 * 日志记录task
 *
 */
public class LogRunnable implements Runnable {

    /**
     * 日志事务信息
     */
    private LogInfo info = null;


    @Override
    public void run() {
        // This check sits before the try, so a missing info escapes run instead of being printed.
        if (null == info) throw new NullPointerException("info can't be null.");
        try {
            switch (info.logLevel) {
                case INFO:
                    info.logger.info(info.msg, info.t);
                    break;
                case DEBUG:
                    info.logger.debug(info.msg, info.t);
                    break;
                case WARN:
                    info.logger.warn(info.msg, info.t);
                    break;
                case ERROR:
                    info.logger.error(info.msg, info.t);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Failures inside the logger, or a null level hitting the switch, are printed to
            // stderr rather than thrown to the executing thread.
            e.printStackTrace();
        }
    }


    public LogInfo getInfo() {
        return info;
    }

    public void setInfo(LogInfo info) {
        this.info = info;
    }
}
