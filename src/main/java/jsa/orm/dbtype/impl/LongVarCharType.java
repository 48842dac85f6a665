/*
 * Binds text to a LONGVARCHAR parameter with setString while naming Byte[] as the Java type; only
 * a null or String value can be bound.
 */
package jsa.orm.dbtype.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import jsa.orm.dbtype.ADbType;

/**
 * 适用数据库类型: longvarchar
 * 适用Java类型: Byte[]
 */
public class LongVarCharType extends ADbType {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public final int SqlType = Types.LONGVARCHAR;
	
	@Override
	public String getTypeName() {
		return "longtext";
	}

	@Override
	public void setParameter(PreparedStatement pstmt, int index, Object value) throws SQLException {
		if (value == null) {
			pstmt.setNull(index, this.getType());
		} else {
			// The cast makes any non-String value throw ClassCastException rather than
			// SQLException.
			pstmt.setString(index, (String) value);
		}
	}

	@Override
	public boolean typeOf(int type) {
		if (type == Types.LONGVARCHAR) {
			return true;
		}
		return false;
	}
	
	@Override
	public Class<Byte[]> getClassType() {
		return Byte[].class;
	}

}
