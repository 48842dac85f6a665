/*
 * Describes a bean by id and class. getProperties returns the live list, which starts empty, so
 * callers add property definitions to it directly.
 */
package jsa.ioc.bean.definition;

import java.util.ArrayList;
import java.util.List;

public class BeanDefinition {
	private String id;
	private Class<?> className;
	private List<PropertyDefinition> properties = new ArrayList<PropertyDefinition>();

	public BeanDefinition(String id, Class<?> className) {
		this.id = id;
		this.className = className;
	}

	public String getId() {
		return id;
	}

	public Class<?> getClassName() {
		return className;
	}

	public List<PropertyDefinition> getProperties() {
		return properties;
	}
}
