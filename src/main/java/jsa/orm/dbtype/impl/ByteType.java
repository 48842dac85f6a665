/*
 * Binds values to a TINYINT parameter through setInt while naming Byte as the Java type; numbers
 * are converted with intValue and text is parsed as an int.
 */
package jsa.orm.dbtype.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import jsa.orm.dbtype.ADbType;

/**
 * 适用数据库类型: tinyint
 * 适用Java类型: Byte
 */
public class ByteType extends ADbType {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public final int SqlType = Types.TINYINT;

	@Override
	public String getTypeName() {
		return "tinyint";
	}

	@Override
	public void setParameter(PreparedStatement pstmt, int index, Object value) throws SQLException {
		if (value == null) {
			pstmt.setNull(index, this.getType());
		} else if (value instanceof Integer) {
			pstmt.setInt(index, ((Integer) value).intValue());
		} else if (value instanceof Number) {
			// intValue truncates fractions and no range check is done here, so a Long 300 is bound
			// as 300 and the database decides whether to accept it.
			pstmt.setInt(index, ((Number) value).intValue());
		} else if (value instanceof String) {
			// Blank text binds 0.
			if (value.toString().trim().equals("")) {
				pstmt.setInt(index, 0);
			} else {
				pstmt.setInt(index, Integer.parseInt(((String) value).trim()));
			}
		} else {
			throw new SQLException("数据格式错误");
		}
	}

	@Override
	public boolean typeOf(int type) {
		if (type == Types.TINYINT) {
			return true;
		}
		return false;
	}
	
	@Override
	public Class<Byte> getClassType() {
		return Byte.class;
	}

}
