/*
 * Declares a runtime class annotation that marks a bean; BeanDefinitionList checks it before
 * Service and Controller.
 */
package jsa.ioc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// 标记的类为数据库中变量
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface Model {
	/**
	 * A blank value means the bean name comes from BeanUtils.getBeanName.
	 */
	String value() default "";
}
