/*
 * Builds table metadata for a class: a table name from its Entity annotation and a name-to-field
 * map covering the class and its superclasses below Object.
 */
package jsa.ioc.entity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import jsa.ioc.annotation.Entity;

public class Table {
	private String tableName = "";
	private Map<String, Field> fieldMap = new HashMap<String, Field>();

	public Table(Class cls) {
		Entity e = (Entity) cls.getAnnotation(Entity.class);
		if (e != null) {
			// Without Entity the name stays empty; with Entity but no value, the simple class name
			// is used.
			tableName = e.value().equals("") ? cls.getSimpleName() : e.value();
		}
		fieldMap = getFields(cls);
	}

	public String getTableName() {
		return tableName;
	}

	public Map<String, Field> getFieldMap() {
		return fieldMap;
	}

	protected Map<String, Field> getFields(Class cls) {

		Map<String, Field> fieldsByName = new HashMap<String, Field>();
		// Superclass fields are added first, so a subclass field with the same name overwrites
		// them.
		if (cls.getSuperclass() != null && !cls.getSuperclass().equals(Object.class)) {
			Map<String, Field> fields = getFields(cls.getSuperclass());
			for (Field f : fields.values()) {
				fieldsByName.put(f.getName(), f);
			}
		}

		Field[] fields = cls.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {

			Field f = fields[i];

			fieldsByName.put(f.getName(), f);

		}
		return fieldsByName;
	}
}
