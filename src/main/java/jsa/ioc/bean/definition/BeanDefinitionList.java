/*
 * Builds bean definitions and keeps them in one static concurrent map keyed by getId(), shared
 * process-wide. addBeanDefinitionAndSetProperty names the bean from its Model, Service or
 * Controller annotation, records each Autowired field as a property, registers each RequestMapping
 * method in RequestMaps, and only then stores the definition; BeanFactory reads definitions back
 * by name.
 */
package jsa.ioc.bean.definition;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jsa.ioc.annotation.Autowired;
import jsa.ioc.annotation.Controller;
import jsa.ioc.annotation.Model;
import jsa.ioc.annotation.RequestMapping;
import jsa.ioc.annotation.Service;
import jsa.ioc.request.Request;
import jsa.ioc.request.RequestMaps;
import jsa.ioc.utils.BeanUtils;

public class BeanDefinitionList {
	private static Map<String, BeanDefinition> beanDefinitions = new ConcurrentHashMap<String, BeanDefinition>();

	public static void addBeanDefinition(BeanDefinition bd) {
		// A definition with an existing id replaces the earlier one.
		beanDefinitions.put(bd.getId(), bd);
	}

	public static void addBeanDefinitionAndSetProperty(Class<?> clazz) {
		String fullName = clazz.getName();
		String beanName = "";
		// Only the first present of Model, Service, Controller supplies the name; a blank value or
		// no annotation falls back to BeanUtils.getBeanName.
		if (clazz.isAnnotationPresent(Model.class)) {
			beanName = clazz.getAnnotation(Model.class).value();
		} else if (clazz.isAnnotationPresent(Service.class)) {
			beanName = clazz.getAnnotation(Service.class).value();
		} else if (clazz.isAnnotationPresent(Controller.class)) {
			beanName = clazz.getAnnotation(Controller.class).value();
		}

		if (beanName == null || "".equals(beanName.trim())) {
			beanName = BeanUtils.getBeanName(fullName);
		}

		BeanDefinition bd = new BeanDefinition(beanName, clazz);

		// set property
		Field[] fields = BeanUtils.findDeclaredFields(clazz);
		if (fields != null && fields.length > 0) {
			for (Field f : fields) {
				if (f.isAnnotationPresent(Autowired.class)) {
					// Each property gets the field name and this bean's name.
					PropertyDefinition pd = new PropertyDefinition(f.getName(), beanName);
					bd.getProperties().add(pd);
				}
			}
		}
		// set requestMap
		Method[] methods = BeanUtils.findDeclaredMethods(clazz);
		for (Method m : methods) {
			if (m.isAnnotationPresent(RequestMapping.class)) {
				String command = m.getAnnotation(RequestMapping.class).value();
				// A repeated command throws, leaving commands already registered for this class in
				// RequestMaps and the definition unstored.
				if (RequestMaps.getRequest(command) != null) {
					throw new IllegalArgumentException("RequestMapping's value is unique ,now it is not unique");
				}
				Request request = new Request(command, beanName, m);
				RequestMaps.put(command, request);
			}
		}
		addBeanDefinition(bd);
	}

	public static Collection<BeanDefinition> getBeanDefinitions() {
		return beanDefinitions.values();
	}

	public static BeanDefinition getBeanDefinitions(String id) {
		return beanDefinitions.get(id);
	}
}
