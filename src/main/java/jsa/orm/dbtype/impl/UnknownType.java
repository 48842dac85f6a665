/*
 * Fallback mapping for the OTHER type code: reports Object as the Java type and hands any non-null
 * value to setObject, leaving its conversion to the driver.
 */
package jsa.orm.dbtype.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import jsa.orm.dbtype.ADbType;

/**
 * 适用数据库类型: 其他
 * 适用Java类型: Object
 */
public class UnknownType extends ADbType {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public final int SqlType = Types.OTHER;

	@Override
	public String getTypeName() {
		return "other";
	}

	@Override
	public Class<?> getClassType() {
		return Object.class;
	}

	@Override
	public void setParameter(PreparedStatement pstmt, int index, Object value) throws SQLException {
		if (value == null) {
			// Null is bound with setNull and this type's code instead of through setObject.
			pstmt.setNull(index, this.getType());
		} else {
			pstmt.setObject(index, value);
		}
	}

	@Override
	public boolean typeOf(int type) {
		if (type == Types.OTHER) {
			return true;
		}
		return false;
	}
}
