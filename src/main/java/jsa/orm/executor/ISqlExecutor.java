/*
 * Declares the executor operations that run statements: single and batch updates, and queries that
 * map rows onto a requested class, against the data source for a database reference.
 */
package jsa.orm.executor;

import java.util.List;

import javax.sql.DataSource;

import jsa.orm.statement.IStatement;

public interface ISqlExecutor {
	public String getDbRef();
	
	public DataSource getDataSource(String dbRef);
	
	public int update(IStatement statement) ;
	
	public int[] updateBatch(IStatement... statements) ;
	
	public <T> List<T> getByValue(Class<T> cls, IStatement statement) ;
	
	public <T> T getById(Class<T> cls, IStatement statement) ;
	
	public <T> T getOneByValue(Class<T> cls, IStatement statement) ;
}
