/*
 * Builds a new LoggerImpl on every call, named by class or string and bound to the given
 * dispatcher.
 */
package jsa.log;

import jsa.dispatcher.IDispatcher;
import jsa.log.impl.LoggerImpl;

/**
 * 日志工厂
 *
 */
public class LoggerFactory {


    public static Logger getLogger(Class<?> clz, IDispatcher dispatcher) {
        return new LoggerImpl(clz, dispatcher);
    }

    public static Logger getLogger(String name, IDispatcher dispatcher) {
        return new LoggerImpl(name, dispatcher);
    }
}
