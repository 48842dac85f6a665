/*
 * Runs statements over JDBC against the data source found through the factory for this executor's
 * database reference, opening and closing one connection per call. Each public method builds a
 * prepared or callable statement from the statement's SQL and binds its parameters. It then either
 * executes an update, writing any generated key back into the statement's id holder and value
 * object, or executes a query and maps rows onto new instances of the requested class by column
 * label. Checked failures come out wrapped in RuntimeException.
 */
package jsa.orm.executor.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import jsa.ioc.utils.BeanWrapper;
import jsa.orm.JsaOrmFactory;
import jsa.orm.executor.ISqlExecutor;
import jsa.orm.id.AutoIncrementId;
import jsa.orm.parameter.IParameter;
import jsa.orm.parameter.ParameterCollection;
import jsa.orm.statement.IStatement;
import jsa.orm.statement.StatementType;

public class MySqlExecutor implements ISqlExecutor {

	private String dbRef = "";
	
	public MySqlExecutor() {
	}

	public MySqlExecutor(String dbRef) {
		this.dbRef = dbRef;
	}
	
	@Override
	public int[] updateBatch(IStatement... statements) {
		// With no statements the empty array is returned without opening a connection.
		int[] result = new int[0];
		if (statements.length == 0) {
			return result;
		}
		Connection conn = null;
		try {
			conn = getDataSource(getDbRef()).getConnection();
			// the batch is built on the SQL of the first statement
			PreparedStatement pstmt = null;
			// Every statement adds one batch row bound through the same prepared statement, so
			// each statement's parameters must fit the first statement's placeholders.
			for (IStatement statement : statements) {
				if (pstmt == null) {
					pstmt = getPreparedStatement(conn, statement);
					prepareParameter(statement.getParameterCollection(), pstmt);
					pstmt.addBatch();
				} else {
					prepareParameter(statement.getParameterCollection(), pstmt);
					pstmt.addBatch();
				}
			}
			result = pstmt.executeBatch();
			// keys were asked for only when the first statement has an auto id
			ResultSet rs = statements[0].getAutoId() != null ? pstmt.getGeneratedKeys() : null;
			// Generated keys are consumed in statement order, one per statement that has an auto
			// id, and -1 is used once they run out; for example, three such statements with keys 7
			// and 8 get 7, 8 and -1. If the first statement has no auto id, no statement's id is
			// set.
			for (IStatement statement : statements) {
				AutoIncrementId autoId = statement.getAutoId();
				if(autoId!=null && rs!=null){
					int key = rs.next() ? rs.getInt(1) : -1;
					autoId.setValue(key);
					Field field = statement.getFields().get(autoId.getIdName());
					if (field != null) {
						field.setAccessible(true);
						field.set(statement.getValueObject(), key);
					}
				}
			}			
			pstmt.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			closeConn(conn);
		}
		return result;
	}
	
	@Override
	public <T> List<T> getByValue(Class<T> cls, IStatement statement) {
		if(statement.getStatementType().equals(StatementType.Procedure)){
			
		}
		
		List<T> dsCollection = new ArrayList<T>();
		Connection conn = null;
		try {
			conn = getDataSource(getDbRef()).getConnection();
			PreparedStatement pstmt = getPreparedStatement(conn, statement);
			prepareParameter(statement.getParameterCollection(), pstmt);
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
				// Each row gets a fresh instance made through the class's no-argument constructor;
				// a query with no rows gives an empty list.
				dsCollection.add(getResult(rs, cls.newInstance()));
			}
			rs.close();
			pstmt.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			closeConn(conn);
		}
		return dsCollection;
	}

	@Override
	public <T> T getById(Class<T> cls, IStatement statement) {
		T v = null;
		if(statement.getStatementType().equals(StatementType.Procedure)){
			
		}
		Connection conn = null;
		try {
			conn = getDataSource(getDbRef()).getConnection();
			PreparedStatement pstmt = getPreparedStatement(conn, statement);
			prepareParameter(statement.getParameterCollection(), pstmt);
			ResultSet rs = pstmt.executeQuery();
			// Only the first row is mapped; null is returned when the query yields no rows.
			if (rs.next()) {
				v = getResult(rs, cls.newInstance());
			}
			rs.close();
			pstmt.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			closeConn(conn);
		}
		return v;
	}

	@Override
	public <T> T getOneByValue(Class<T> cls, IStatement statement) {
		T v = null;
		if(statement.getStatementType().equals(StatementType.Procedure)){
			
		}
		Connection conn = null;
		try {
			conn = getDataSource(getDbRef()).getConnection();
			PreparedStatement pstmt = getPreparedStatement(conn, statement);
			prepareParameter(statement.getParameterCollection(), pstmt);
			ResultSet rs = pstmt.executeQuery();
			// Behaves like getById: rows after the first are ignored and null means no row.
			if (rs.next()) {
				v = getResult(rs, cls.newInstance());
			}
			rs.close();
			pstmt.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			closeConn(conn);
		}
		return v;
	}
	
	@Override
	public String getDbRef() {
		return dbRef;
	}

	@Override
	public DataSource getDataSource(String dbRef) {
		// The data source is looked up through the factory on every call.
		return JsaOrmFactory.getSqlExecutorAdapter(dbRef).getDb().getDataSource();
	}

	@Override
	public int update(IStatement statement) {
		if(statement.getStatementType().equals(StatementType.Procedure)){
			
		}
		int returnValue = 0;
		Connection conn = null;
		try {
			conn = getDataSource(getDbRef()).getConnection();
			PreparedStatement pstmt = getPreparedStatement(conn, statement);
			// Parameters are bound only when a non-null, non-empty collection is present, so a
			// statement without placeholders may carry none.
			if(statement.getParameterCollection()!=null && statement.getParameterCollection().size()>0)
				prepareParameter(statement.getParameterCollection(), pstmt);
			returnValue = pstmt.executeUpdate();
			AutoIncrementId autoId = statement.getAutoId();
			// Keys can be read here only because getPreparedStatement asked for them when an auto
			// id exists; the first key is taken, or -1 if none came back.
			if(autoId!=null){
				ResultSet rs = pstmt.getGeneratedKeys();
				int key = rs.next() ? rs.getInt(1) : -1;
				autoId.setValue(key);
				// The key also goes into the value object's field named by the id; that field must
				// accept an Integer, or the set fails and surfaces as a RuntimeException.
				Field field = statement.getFields().get(autoId.getIdName());
				if (field != null) {
					field.setAccessible(true);
					field.set(statement.getValueObject(), key);
				}
			}			
			pstmt.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			closeConn(conn);
		}
		return returnValue;	
	}
	
	/**
	 * Sets one bean property per column, named by the column label: CLOB columns as text, binary
	 * columns as a deserialized object, others as fetched. A null CLOB or BLOB leaves the property
	 * untouched, while other columns pass null through.
	 */
	private <T> T getResult(ResultSet rs, T returnObj)
			throws Exception{
		for(int i = 1 ; i <= rs.getMetaData().getColumnCount() ; i ++){
			String columnName = rs.getMetaData().getColumnLabel(i);
			if(rs.getMetaData().getColumnType(i) == Types.CLOB){
				Clob clob = rs.getClob(i);
				if(clob != null){
					char[] buf = new char[(int)clob.length()];
					Reader reader = clob.getCharacterStream();
					try{
						int off = 0;
						int n;
						// One read may return fewer chars than asked, so reading continues until
						// the buffer is full or the stream ends, and the string takes only the
						// chars read; for example, a length-10 clob read as 6 then 4 fills all 10.
						while(off < buf.length && (n = reader.read(buf, off, buf.length - off)) != -1){
							off += n;
						}
						reader.close();
						setProperty(returnObj, columnName, new String(buf, 0, off));
					}catch(IOException e){
						throw new SQLException();
					}
				}
			}else if(rs.getMetaData().getColumnType(i) == Types.BLOB
					|| rs.getMetaData().getColumnType(i) == Types.BINARY
					|| rs.getMetaData().getColumnType(i) == Types.VARBINARY
					|| rs.getMetaData().getColumnType(i) == Types.LONGVARBINARY
					|| rs.getMetaData().getColumnType(i) == Types.ARRAY){
				// binary columns hold serialized Java objects, read back only from the JDK's value packages and the entity's own
				Blob blob = rs.getBlob(i);
				if(blob != null){
					InputStream in = blob.getBinaryStream();
					try{
						ObjectInputStream ois = new ObjectInputStream (in);
						// Each pattern ending in .* matches classes directly in that package, not
						// its subpackages, and the trailing !* rejects every other class.
						ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.*;java.util.*;java.math.*;java.time.*;"
								+ returnObj.getClass().getPackageName() + ".*;!*"));
						setProperty(returnObj, columnName, ois.readObject());
						ois.close();
					}catch(IOException e){
						throw new SQLException(e);
					}catch(ClassNotFoundException e){
						throw new SQLException(e);
					}
				}
			}else{
				setProperty(returnObj, columnName, rs.getObject(columnName));
			}
		}
		return returnObj;
	}
	
	private void setProperty(Object returnObj, String columnName,
			Object value) throws Exception{
		BeanWrapper beanWrapper = new BeanWrapper(returnObj);
		beanWrapper.setPropertyValue(columnName, value);
	}

	private PreparedStatement getPreparedStatement(Connection conn,
			IStatement statement) throws SQLException {
		PreparedStatement pstmt;
		// Procedures get a CallableStatement; other statements request generated keys only when an
		// auto id is set.
		if(statement.getStatementType().equals(StatementType.Procedure)){
			pstmt = conn.prepareCall(statement.getSql().toString());
		}else{
			if(statement.getAutoId()!=null){
				pstmt = conn.prepareStatement(statement.getSql().toString(),Statement.RETURN_GENERATED_KEYS);	
			}else{
				pstmt = conn.prepareStatement(statement.getSql().toString());
			}
		}
		return pstmt;
	}

	private void prepareParameter(ParameterCollection parameters, PreparedStatement pstmt) throws SQLException {
		// Parameters are visited in insertion order, but each one binds at its own stored
		// positions, so this order does not decide placeholder positions.
		for (int i = 0; i < parameters.size(); i++) {
			IParameter param = parameters.getParameter(i);
			param.prepareParameter(pstmt);
		}
	}
	
	private void closeConn(Connection conn) {
		try {
			// A failure to close is ignored, so an exception from the caller's try block still
			// propagates.
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
		}
	}
}
