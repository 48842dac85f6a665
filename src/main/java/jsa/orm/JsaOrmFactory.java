/*
 * Keeps a static registry of adapters keyed by dbRef, which DataSource queries on each call.
 * Adding an adapter with an existing key replaces it, and an unknown key returns null.
 * initDefaultExecutorAdapter or addSqlExecutorAdapter must therefore run before any getDataSource
 * call. getExecutorAdapters hands out the live map.
 */
package jsa.orm;

import java.util.HashMap;
import java.util.Map;

public class JsaOrmFactory {

	private static Map<String, ISqlExecutorAdapter> sqlExecutorMap = new HashMap<>();

	public final static IDataSource getDataSource(){
		return getDataSource(DefaultSqlAdapter.DbRef);
	}
	public final static IDataSource getDataSource(String ref) {
		ISqlExecutorAdapter sqlExecutorFactory = getSqlExecutorAdapter(ref);
		return sqlExecutorFactory.getDataSource();
	}

	public final static ISqlExecutorAdapter getSqlExecutorAdapter(String id) {
		return sqlExecutorMap.get(id);
	}

	public final static void addSqlExecutorAdapter(ISqlExecutorAdapter executor) {
		sqlExecutorMap.put(executor.getDbRef(), executor);
	}

	public final static void initDefaultExecutorAdapter() {
		sqlExecutorMap.put(DefaultSqlAdapter.DbRef, new DefaultSqlAdapter());
	}
	
	public static Map<String, ISqlExecutorAdapter> getExecutorAdapters(){
		return sqlExecutorMap;
	}
	
}
