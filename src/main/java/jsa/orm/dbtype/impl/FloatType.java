/*
 * Binds values to a FLOAT or REAL parameter as a Java float, narrowing any Number with floatValue
 * and parsing text; other value types raise SQLException.
 */
package jsa.orm.dbtype.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import jsa.orm.dbtype.ADbType;

/**
 * 适用数据库类型: float real
 * 适用Java类型: float
 */
public class FloatType extends ADbType {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public final int SqlType = Types.FLOAT;

	@Override
	public String getTypeName() {
		return "float";
	}

	@Override
	public void setParameter(PreparedStatement pstmt, int index, Object value) throws SQLException {
		if (value == null) {
			pstmt.setNull(index, this.getType());
		} else if (value instanceof Float) {
			pstmt.setFloat(index, ((Float) value).floatValue());
		} else if (value instanceof Number) {
			// Narrowing to float keeps about seven significant digits, so a Double 1.23456789 is
			// bound as roughly 1.2345679.
			pstmt.setFloat(index, ((Number) value).floatValue());
		} else if (value instanceof String) {
			if (value.toString().trim().equals("")) {
				pstmt.setFloat(index, 0);
			} else {
				// Blank text binds 0; otherwise Float.parseFloat accepts surrounding whitespace
				// itself and throws NumberFormatException on non-numeric text.
				pstmt.setFloat(index, Float.parseFloat((String) value));
			}
		} else {
			throw new SQLException("数据格式错误");
		}
	}

	@Override
	public boolean typeOf(int type) {
		if (type == Types.FLOAT || type == Types.REAL) {
			return true;
		}
		return false;
	}
	
	@Override
	public Class<Float> getClassType() {
		return Float.class;
	}

}
