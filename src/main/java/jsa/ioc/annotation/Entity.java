/*
 * Declares a runtime-retained class annotation that Table looks for when naming a table.
 */
package jsa.ioc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// 标记的类为存放到数据库的实体
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface Entity {
	/**
	 * Left empty, Table uses the class's simple name instead.
	 */
	String value() default "";
}
