/*
 * Invokes a method by reflection, forcing access first so that private methods work too.
 */
package jsa.utils;

import java.lang.reflect.Method;

public class ReflectionUtil {

    public static Object invokeMethod(Object owner, Method method, Object[] args) throws Exception {
        method.setAccessible(true);
        return method.invoke(owner, args);
    }
}
