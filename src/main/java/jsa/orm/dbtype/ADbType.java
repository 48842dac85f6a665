/*
 * Stores a JDBC type code for subclasses. It registers a stored-procedure out parameter with the
 * sqlType argument, not with the stored code.
 */
package jsa.orm.dbtype;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Type基类，保存对应的sql类型
 */
public abstract class ADbType implements IDbType {

	private static final long serialVersionUID = 1L;

	private int type;

	@Override
	public int getType() {
		return type;
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void registerOutParameter(CallableStatement calstm, int index, int sqlType) throws SQLException {
		calstm.registerOutParameter(index, sqlType);
	}

}
