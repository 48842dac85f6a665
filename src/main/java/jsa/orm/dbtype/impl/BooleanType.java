/*
 * Binds values to a BIT or BOOLEAN parameter, accepting Boolean objects directly and mapping text
 * to true or false; other types raise SQLException.
 */
package jsa.orm.dbtype.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import jsa.orm.dbtype.ADbType;

/**
 * 适用数据库类型: bit
 * 适用Java类型: Boolean
 */
public class BooleanType extends ADbType {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public final int SqlType = Types.BOOLEAN;

	@Override
	public String getTypeName() {
		return "boolean";
	}

	@Override
	public void setParameter(PreparedStatement pstmt, int index, Object value) throws SQLException {
		if (value == null) {
			pstmt.setNull(index, this.getType());
		} else if (value instanceof Boolean) {
			pstmt.setBoolean(index, ((Boolean) value).booleanValue());
		} else if (value instanceof String) {
			// Text "1" is true, and "0" or the empty string is false; text is not trimmed, so " 1"
			// falls through to parseBoolean.
			if (value.toString().equals("1")) {
				pstmt.setBoolean(index, true);
			} else if (value.toString().equals("0") || value.toString().equals("")) {
				pstmt.setBoolean(index, false);
			} else {
				// parseBoolean never throws: "TRUE" in any case gives true, and every other
				// string, such as "yes", gives false.
				pstmt.setBoolean(index, Boolean.parseBoolean((String) value));
			}
		} else {
			throw new SQLException("数据格式错误");
		}
	}

	@Override
	public boolean typeOf(int type) {
		if (type == Types.BIT || type == Types.BOOLEAN) {
			return true;
		}
		return false;
	}
	
	@Override
	public Class<Boolean> getClassType() {
		return Boolean.class;
	}

}
