/*
 * Contract for a handler of one kind of SQL type. typeOf tests a java.sql.Types code, setType
 * receives the code DbTypeFactory chooses, and getType reports it back. The remaining methods bind
 * a value to a PreparedStatement or register an out-parameter on a CallableStatement.
 */
package jsa.orm.dbtype;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Type接口
 */
public interface IDbType extends Serializable {

	abstract public Class<?> getClassType();

	/**
	 * 判断是否是此类型
	 * @param type
	 */
	abstract public boolean typeOf(int type);

	abstract public String getTypeName();

	abstract public int getType();

	abstract public void setType(int type);

	abstract public void setParameter(PreparedStatement pstm, int index, Object object) throws SQLException;
	
	abstract public void registerOutParameter(CallableStatement calstm, int index, int sqlType) throws SQLException;

}
