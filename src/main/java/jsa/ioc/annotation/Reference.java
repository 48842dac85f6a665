/*
 * Declares a runtime-retained field annotation that holds a referenced class, three string
 * settings and a lazy flag.
 */
package jsa.ioc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// 引用外键
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface Reference {
	/**
	 * Object.class is the default when no class is given.
	 */
	Class<?> refClass() default Object.class;

	String id() default "";

	String refId() default "";

	String additional() default "";

	boolean lazy() default true;
}
