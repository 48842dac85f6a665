/*
 * Declares a callback for receiving the application context; implementations may throw.
 */
package jsa.ioc.context;

public interface ApplicationContextAware {

	void setApplicationContext(ApplicationContext applicationContext) throws Exception;

}
