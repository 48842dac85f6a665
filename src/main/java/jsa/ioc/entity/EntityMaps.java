/*
 * Keeps a static concurrent registry of Table metadata keyed by entity class; getEntitiesMap
 * returns the live map itself, not a copy.
 */
package jsa.ioc.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EntityMaps {
	// key为实体类
	private static final Map<Class<?>, Table> entities = new ConcurrentHashMap<Class<?>, Table>();

	public static Table getEntity(Class<?> c) {
		return entities.get(c);
	}

	public static void put(Class<?> c, Table entity) {
		entities.put(c, entity);
	}

	public static Map<Class<?>, Table> getEntitiesMap() {
		return entities;
	}
}
