/*
 * Binds values to a DATE parameter, converting java.util.Date instances and text to java.sql.Date
 * through their millisecond time; text parsing is delegated to TimeHelp.parseStrToTime, and other
 * value types raise SQLException.
 */
package jsa.orm.dbtype.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import jsa.orm.dbtype.ADbType;
import jsa.utils.TimeHelp;

/**
 * 适用数据库类型: date
 * 适用Java类型: java.sql.Date
 */
public class DateType extends ADbType {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public final int SqlType = Types.DATE;

	@Override
	public String getTypeName() {
		return "date";
	}

	@Override
	public void setParameter(PreparedStatement pstmt, int index, Object value) throws SQLException  {
		if (value == null) {
			pstmt.setNull(index, this.getType());
		} else if (value instanceof java.sql.Date) {
			pstmt.setDate(index, (java.sql.Date) value);
		} else if (value instanceof java.util.Date) {
			java.util.Date cDate = (java.util.Date) value;
			java.sql.Date sqlDate = new java.sql.Date(cDate.getTime()); 
			pstmt.setDate(index, sqlDate);
		} else if (value instanceof String) {
			// Blank text binds NULL, as a null value does, unlike the numeric types, which bind
			// zero.
			if (value.toString().trim().equals("")) {
				pstmt.setNull(index, this.getType());
			} else {
				java.util.Date cDate = new TimeHelp().parseStrToTime((String) value);
				java.sql.Date sqlDate = new java.sql.Date(cDate.getTime());
				pstmt.setDate(index, sqlDate);
			}
		} else {
			throw new SQLException("数据格式错误");
		}
	}

	@Override
	public boolean typeOf(int type) {
		return type == Types.DATE;
	}
	
	@Override
	public Class<java.sql.Date> getClassType() {
		return java.sql.Date.class;
	}

}
