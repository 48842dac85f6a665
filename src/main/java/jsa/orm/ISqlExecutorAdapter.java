/*
 * Groups one database's connection source, SQL executor and data source under one key.
 */
package jsa.orm;

import jsa.orm.db.IDb;
import jsa.orm.executor.ISqlExecutor;

public interface ISqlExecutorAdapter {

	public String getDbRef();

	public IDb getDb();

	public ISqlExecutor getSqlExecutor();
	
	public IDataSource getDataSource();
}
