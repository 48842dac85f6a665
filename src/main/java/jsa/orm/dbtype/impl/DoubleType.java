/*
 * Binds values to a DOUBLE parameter, widening any Number with doubleValue and parsing text; other
 * value types raise SQLException, and null binds SQL NULL.
 */
package jsa.orm.dbtype.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import jsa.orm.dbtype.ADbType;

/**
 * 适用数据库类型: double
 * 适用Java类型: double
 */
public class DoubleType extends ADbType {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public final int SqlType = Types.DOUBLE;

	@Override
	public String getTypeName() {
		return "double";
	}

	@Override
	public void setParameter(PreparedStatement pstmt, int index, Object value) throws SQLException {
		if (value == null) {
			pstmt.setNull(index, this.getType());
		} else if (value instanceof Double) {
			pstmt.setDouble(index, ((Double) value).doubleValue());
		} else if (value instanceof Number) {
			pstmt.setDouble(index, ((Number) value).doubleValue());
		} else if (value instanceof String) {
			if (value.toString().trim().equals("")) {
				// Blank text binds 0.0 instead of NULL.
				pstmt.setDouble(index, 0);
			} else {
				// The text is not trimmed here, but Double.parseDouble itself ignores leading and
				// trailing whitespace, so " 2.5 " binds 2.5, while text such as "abc" throws
				// NumberFormatException.
				pstmt.setDouble(index, Double.parseDouble((String) value));
			}
		} else {
			throw new SQLException("数据格式错误");
		}
	}

	@Override
	public boolean typeOf(int type) {
		return type == Types.DOUBLE;
	}
	
	@Override
	public Class<Double> getClassType() {
		return Double.class;
	}

}
