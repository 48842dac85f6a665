/*
 * Immutable pair of a property name and the ref string it points to.
 */
package jsa.ioc.bean.definition;

public class PropertyDefinition {
	private String name;
	private String ref;

	public PropertyDefinition(String name, String ref) {
		this.name = name;
		this.ref = ref;
	}

	public String getName() {
		return name;
	}

	public String getRef() {
		return ref;
	}
}
