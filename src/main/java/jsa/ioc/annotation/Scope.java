/*
 * Declares a runtime class annotation naming a bean scope, with constants for the two scope
 * strings.
 */
package jsa.ioc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
// 作用域：单例或原型
public @interface Scope {
	/**
	 * Interface fields are implicitly public static final, so these are reachable as
	 * Scope.Singleton and Scope.Prototype.
	 */
	static final String Singleton = "singleton";
	static final String Prototype = "prototype";

	String value() default Singleton;
}
