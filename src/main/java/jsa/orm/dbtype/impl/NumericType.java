/*
 * Binds any Number to a NUMERIC parameter by passing it unchanged to setObject, so the driver
 * chooses the conversion for each concrete subclass; non-numeric values, including text, raise
 * SQLException.
 */
package jsa.orm.dbtype.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import jsa.orm.dbtype.ADbType;

/**
 * 适用数据库类型: numeric
 * 适用Java类型: Number 的子类
 */
public class NumericType extends ADbType {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public final int SqlType = Types.NUMERIC;

	@Override
	public String getTypeName() {
		return "numeric";
	}

	@Override
	public void setParameter(PreparedStatement pstmt, int index, Object value) throws SQLException {
		if (value == null) {
			pstmt.setNull(index, this.getType());
		} else if (value instanceof Number) {
			// Unlike the decimal type, an Integer and a BigDecimal reach the driver as different
			// Java types.
			pstmt.setObject(index, value);
		} else {
			throw new SQLException("数据格式错误");
		}		
	}

	@Override
	public boolean typeOf(int type) {
		if (type == Types.NUMERIC) {
			return true;
		}
		return false;
	}
	
	@Override
	public Class<Number> getClassType() {
		return Number.class;
	}

}
