package jsa.orm.db;

import java.util.HashMap;
import java.util.Map;

/**
 * 按id保存数据源.
 */
public class DbFactory {
	private static Map<String, IDb> dateSourceMap = new HashMap<String, IDb>();

	/**
	 * 添加数据源
	 * @param ds
	 */
	public static void add(IDb ds){
		dateSourceMap.put(ds.getId(), ds);
	}

	public static IDb getDb(String id) {
		return dateSourceMap.get(id);
	}
	
	public static void main(String[] args) throws Exception {
	}


}
