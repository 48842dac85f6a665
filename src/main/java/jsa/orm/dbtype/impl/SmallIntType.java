/*
 * Binds values to a SMALLINT parameter as a short, narrowing other numbers and parsing trimmed
 * text; typeOf also claims TINYINT, so it overlaps with the tinyint type for that code.
 */
package jsa.orm.dbtype.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import jsa.orm.dbtype.ADbType;

/**
 * 适用数据库类型: smallint
 * 适用Java类型: short
 */
public class SmallIntType extends ADbType {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public final int SqlType = Types.SMALLINT;

	@Override
	public String getTypeName() {
		return "smallint";
	}

	@Override
	public void setParameter(PreparedStatement pstmt, int index, Object value) throws SQLException {
		if (value == null) {
			pstmt.setNull(index, this.getType());
		} else if (value instanceof Short) {
			pstmt.setShort(index, ((Short) value).shortValue());
		} else if (value instanceof Number) {
			// shortValue keeps only the low 16 bits, so an Integer 40000 binds as -25536.
			pstmt.setShort(index, ((Number) value).shortValue());
		} else if (value instanceof String) {
			if (value.toString().trim().equals("")) {
				pstmt.setShort(index, (short) 0);
			} else {
				// parseShort checks the range, so text "40000" throws NumberFormatException, while
				// the numeric path wraps.
				pstmt.setShort(index, Short.parseShort(((String) value).trim()));
			}
		} else {
			throw new SQLException("数据格式错误");
		}
	}

	@Override
	public boolean typeOf(int type) {
		if (type == Types.SMALLINT || type == Types.TINYINT) {
			return true;
		}
		return false;
	}
	
	@Override
	public Class<Short> getClassType() {
		return Short.class;
	}

}
