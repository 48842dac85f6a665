/*
 * Holds bean instances in a static concurrent map and hands them out by name or type. A name
 * missing from the map falls back to the bean definition list, which builds a fresh instance on
 * each call without caching it.
 */
package jsa.ioc.bean.factory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jsa.ioc.annotation.Controller;
import jsa.ioc.annotation.Model;
import jsa.ioc.annotation.Service;
import jsa.ioc.bean.definition.BeanDefinition;
import jsa.ioc.bean.definition.BeanDefinitionList;
import jsa.ioc.utils.BeanUtils;

public class BeanFactory {
	private static final Map<String, Object> beans = new ConcurrentHashMap<String, Object>();

	public static void put(String beanName, Object value) {
		beans.put(beanName, value);
	}

	public static boolean containsKey(String beanName) {
		return beans.containsKey(beanName);
	}

	public static Object getBean(String beanName) {
		Object obj = beans.get(beanName);
		if (obj == null) {
			BeanDefinition bd = BeanDefinitionList.getBeanDefinitions(beanName);
			if (bd != null) {
				return BeanUtils.instanceClass(bd.getClassName());
			}
			return null;
		} else {
			return beans.get(beanName);
		}
	}

	public <T> T getBean(String name, Class<T> requiredType) {
		Object bean = getBean(name);
		if (bean != null) {
			Class<?> clazz = bean.getClass();
			// Matching compares exact class names, so an instance of a subclass of requiredType
			// yields null.
			if (clazz.getName().equals(requiredType.getName())) {
				return (T) bean;
			}
		}
		return null;
	}

	public <T> T getBean(Class<T> requiredType) {
		if (requiredType.isAnnotationPresent(Model.class) || requiredType.isAnnotationPresent(Service.class)
				|| requiredType.isAnnotationPresent(Controller.class)) {
			String fullName = requiredType.getName();
			// Takes the simple name after the last dot and rejoins its first letter with the rest
			// unchanged, so a.b.UserService gives UserService, not a lowercased form.
			String beanName = fullName.substring(fullName.lastIndexOf(".") + 1).substring(0, 1)
					+ fullName.substring(fullName.lastIndexOf(".") + 1).substring(1);
			return (T) getBean(beanName);
		}
		return null;
	}

	public static Map<String, Object> getBeanMap() {
		return beans;
	}
}
