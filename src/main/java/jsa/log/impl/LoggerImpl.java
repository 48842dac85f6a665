/*
 * Adapts the project Logger interface onto an SLF4J logger without writing anything in the calling
 * method. Every level method funnels into log, which packs the message, an optional throwable and
 * the level into a LogInfo. It wraps that in a LogRunnable and hands it to the dispatcher.
 */
package jsa.log.impl;

import jsa.dispatcher.IDispatcher;
import jsa.log.LogInfo;
import jsa.log.LogLevel;
import jsa.log.LogRunnable;
import jsa.log.Logger;

/**
 * 日志记录实现, 每次调用交给dispatcher执行
 *
 */
public class LoggerImpl implements Logger {

    /**
     * Resolved once from the class or name given to the constructor and passed into every LogInfo.
     */
    private org.slf4j.Logger logger;

    private IDispatcher dispatcher;

    public LoggerImpl(Class<?> clz, IDispatcher dispatcher) {
        this.logger = org.slf4j.LoggerFactory.getLogger(clz);
        this.dispatcher = dispatcher;
    }

    /**
     * Same as the class-based constructor, but looks the SLF4J logger up by name.
     */
    public LoggerImpl(String name, IDispatcher dispatcher) {
        this.logger = org.slf4j.LoggerFactory.getLogger(name);
        this.dispatcher = dispatcher;
    }

    /**
     * Builds a new task for each call; the single-argument overloads pass null as the throwable.
     */
    private void log(String msg, Throwable t, LogLevel logLevel) {
        LogRunnable task = new LogRunnable();
        task.setInfo(new LogInfo(logger, msg, t, logLevel));
        dispatcher.dispatch(task);
    }

    @Override
    public void info(String msg) {
        log(msg, null, LogLevel.INFO);
    }

    @Override
    public void info(String msg, Throwable t) {
        log(msg, t, LogLevel.INFO);
    }

    @Override
    public void debug(String msg) {
        log(msg, null, LogLevel.DEBUG);
    }

    @Override
    public void debug(String msg, Throwable t) {
        log(msg, t, LogLevel.DEBUG);
    }

    @Override
    public void warn(String msg) {
        log(msg, null, LogLevel.WARN);
    }

    @Override
    public void warn(String msg, Throwable t) {
        log(msg, t, LogLevel.WARN);
    }

    @Override
    public void error(String msg) {
        log(msg, null, LogLevel.ERROR);
    }

    @Override
    public void error(String msg, Throwable t) {
        log(msg, t, LogLevel.ERROR);
    }
}
