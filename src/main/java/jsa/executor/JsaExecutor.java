/*
 * Runs a command by looking up its request mapping, fetching the named bean from the class-path
 * application context, and reflectively invoking the mapped method on it with the given arguments.
 */
package jsa.executor;

import java.lang.reflect.Method;

import jsa.ioc.context.ApplicationContext;
import jsa.ioc.context.ClassPathApplicationContext;
import jsa.ioc.request.Request;
import jsa.ioc.request.RequestMaps;
import jsa.utils.ReflectionUtil;

public class JsaExecutor implements IExecutor {

  @Override
  public final void execute(String command, Object... params) throws Exception {
    ApplicationContext applicationContext = getApplicationContext();
    Request request = RequestMaps.getRequest(command);
    String beanName = request.getBeanName();
    Method method = request.getMethod();
    Object bean = applicationContext.getBean(beanName);
    // Varargs arrive as an Object[], so this test holds whenever params is non-null and the else
    // branch runs only when a null array is passed.
    if (params instanceof Object[])
      ReflectionUtil.invokeMethod(bean, method, params);
    else {
      // With a null array, a method that takes parameters receives one null argument, and a
      // no-argument method gets an empty argument array.
      if (method.getParameterTypes().length > 0)
        ReflectionUtil.invokeMethod(bean, method, new Object[] {params});
      else
        ReflectionUtil.invokeMethod(bean, method, new Object[] {});
    }
  }

  private ApplicationContext getApplicationContext() {
    return ClassPathApplicationContext.getApplicationContext();
  }

}
