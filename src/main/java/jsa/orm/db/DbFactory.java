/*
 * Keeps a static registry of IDb data sources keyed by their id; adding one with an existing id
 * replaces the earlier entry, and getDb returns null for an unknown id.
 */
package jsa.orm.db;

import java.util.HashMap;
import java.util.Map;

/**
 * 按id保存数据源.
 */
public class DbFactory {
	private static Map<String, IDb> dataSourceMap = new HashMap<String, IDb>();

	/**
	 * 添加数据源
	 * @param ds
	 */
	public static void add(IDb ds){
		dataSourceMap.put(ds.getId(), ds);
	}

	public static IDb getDb(String id) {
		return dataSourceMap.get(id);
	}
	
	public static void main(String[] args) throws Exception {
	}


}
