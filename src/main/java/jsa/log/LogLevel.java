/*
 * Log severity constants INFO, DEBUG, WARN and ERROR, whose ordinals follow this declared order.
 */
package jsa.log;

/**
 * 日志级别
 *
 */
public enum LogLevel {
    INFO, DEBUG, WARN, ERROR
}
