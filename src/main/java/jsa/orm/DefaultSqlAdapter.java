/*
 * Wires a c3p0-backed IDb, a MySqlExecutor and a DataSource under the one fixed key, so once
 * registered the data source's lookups through JsaOrmFactory resolve back to this adapter.
 */
package jsa.orm;

import jsa.orm.db.IDb;
import jsa.orm.db.impl.C3p0DbImpl;
import jsa.orm.executor.ISqlExecutor;
import jsa.orm.executor.impl.MySqlExecutor;

public class DefaultSqlAdapter implements ISqlExecutorAdapter {

	public final static String DbRef = "c3p0";
	private final IDb db;
	private final ISqlExecutor executor;
	private final IDataSource dataSource;

	public DefaultSqlAdapter() {
		db = new C3p0DbImpl(DbRef);
		executor = new MySqlExecutor(DbRef);
		dataSource = new DataSource(DbRef);
	}

	public final String getDbRef() {
		return DbRef;
	}

	public final IDb getDb() {
		return this.db;
	}

	public final ISqlExecutor getSqlExecutor() {
		return this.executor;
	}

	public IDataSource getDataSource() {
		return this.dataSource;
	}

}
