/*
 * Contract for a named SQL parameter that may fill several positions in one statement. setIndex
 * records each 1-based position, getIndex returns them all, and prepareParameter and
 * registerOutParameter apply the parameter to a statement.
 */
package jsa.orm.parameter;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;

import jsa.orm.dbtype.IDbType;

/**
 * sql参数接口，一个命名参数可对应sql中的多个位置
 */
public interface IParameter extends Serializable {

	public String getName();

	public void setName(String name);

	public int getType();

	public void setType(int type);

	public IDbType getDbType();

	public void setDbType(IDbType type);

	public Object getValue();

	public void setValue(Object value);

	/**
	 * Returns a collection, because each setIndex call adds a position instead of replacing the
	 * last one.
	 */
	public Collection<Integer> getIndex();

	/**
	 * 添加参数在sql中的位置(从1开始)
	 * @param index
	 */
	public void setIndex(int index);

	public void prepareParameter(PreparedStatement pstmt) throws SQLException;

	public void registerOutParameter(CallableStatement cs, int type) throws SQLException;
}
