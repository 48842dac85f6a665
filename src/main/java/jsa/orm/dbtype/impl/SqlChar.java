/*
 * Binds values to a CHAR parameter with setString, reporting String as the Java type.
 */
package jsa.orm.dbtype.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import jsa.orm.dbtype.ADbType;

/**
 * 适用数据库类型: char
 * 适用Java类型: String
 */
public class SqlChar extends ADbType {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public final int SqlType = Types.CHAR;

	@Override
	public String getTypeName() {
		return "char";
	}

	@Override
	public void setParameter(PreparedStatement pstmt, int index, Object value) throws SQLException {
		if (value == null) {
			// Null binds SQL NULL with this type's code.
			pstmt.setNull(index, this.getType());
		} else {
			// Non-null values must be String; any other type fails the cast with
			// ClassCastException instead of being converted by toString.
			pstmt.setString(index, (String) (value == null ? null : value));
		}	
	}

	@Override
	public boolean typeOf(int type) {
		if (type == Types.CHAR) {
			return true;
		}
		return false;
	}
	
	@Override
	public Class<String> getClassType() {
		return String.class;
	}

}
