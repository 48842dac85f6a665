/*
 * Contract for running a named command with a variable list of arguments.
 */
package jsa.executor;

public interface IExecutor {
  
  public void execute(String command, Object... params) throws Exception;
}
