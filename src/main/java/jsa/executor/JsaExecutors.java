/*
 * Static entry point that sends every call to one shared JsaExecutor instance.
 */
package jsa.executor;

public class JsaExecutors {

  /**
   * Created once when the class loads; getExecutor and execute both use it.
   */
  private static final JsaExecutor executor = new JsaExecutor();

  private JsaExecutors() {

  }

  public static IExecutor getExecutor() {
    return executor;
  }

  public static void execute(String command, Object... params) throws Exception {
    executor.execute(command, params);
  }
}
