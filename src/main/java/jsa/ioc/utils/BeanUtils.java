/*
 * Reflection helpers for the container. They name beans, walk a class and its superclasses up to
 * but not including Object to collect fields or methods, and create instances through the
 * no-argument constructor, even a private one.
 */
package jsa.ioc.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BeanUtils {

	// 默认对象名为类的简单名，与BeanFactory.getBean(Class)一致
	public static String getBeanName(String className) {
		// Example: jsa.ioc.Foo gives Foo. A name without dots is returned whole, because
		// lastIndexOf gives -1 and substring then starts at 0.
		return className.substring(className.lastIndexOf(".") + 1);
	}

	// 本类及父类声明的字段
	public static Field[] findDeclaredFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null && !c.equals(Object.class); c = c.getSuperclass()) {
			fields.addAll(Arrays.asList(c.getDeclaredFields()));
		}
		return fields.toArray(new Field[fields.size()]);
	}

	// 本类及父类声明的方法，被覆盖的父类方法和桥接方法不重复
	public static Method[] findDeclaredMethods(Class<?> clazz) {
		List<Method> methods = new ArrayList<Method>();
		Set<String> signatures = new HashSet<String>();
		for (Class<?> c = clazz; c != null && !c.equals(Object.class); c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.isBridge() || m.isSynthetic()) {
					continue;
				}
				// The key is the method name plus its parameter types, so overloads are kept
				// apart. Subclasses are visited first, so an override is kept and the parent's
				// copy is dropped.
				if (signatures.add(m.getName() + Arrays.toString(m.getParameterTypes()))) {
					methods.add(m);
				}
			}
		}
		return methods.toArray(new Method[methods.size()]);
	}

	public static Object instanceClass(Class<?> clazz) {
		try {
			Constructor<?> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			// A class with no no-argument constructor, or one whose constructor throws, ends in a
			// RuntimeException.
			return constructor.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
