/*
 * Binds values to a TIME or TIMESTAMP parameter: Timestamp and java.sql.Time values are passed as
 * they are, while other java.util.Date values and parsed text become Timestamp through their
 * millisecond time. Blank text binds NULL, text parsing uses TimeHelp.parseStrToTime, and other
 * value types raise SQLException.
 */
package jsa.orm.dbtype.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

import jsa.orm.dbtype.ADbType;
import jsa.utils.TimeHelp;

/**
 * 适用数据库类型: time timestamp
 * 适用Java类型: java.sql.Timestamp
 */
public class TimeStampType extends ADbType {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public final int SqlType = Types.TIMESTAMP;

	@Override
	public String getTypeName() {
		return "timestamp";
	}

	@Override
	public void setParameter(PreparedStatement pstmt, int index, Object value) throws SQLException {
		if (value == null) {
			pstmt.setNull(index, this.getType());
		} else if (value instanceof Timestamp) {
			// Timestamp and Time are checked before java.util.Date because both subclass it;
			// reversing the order would send a Time through setTimestamp.
			pstmt.setTimestamp(index, (Timestamp) value);
		} else if (value instanceof java.sql.Time) {
			// A Time value uses setTime, so the parameter receives a time-only value even though
			// getClassType reports Timestamp.
			pstmt.setTime(index, (java.sql.Time) value);
		} else if (value instanceof java.util.Date) {
			java.util.Date cDate = (java.util.Date) value;
			Timestamp timestamp = new Timestamp(cDate.getTime());
			pstmt.setTimestamp(index, timestamp);
		} else if (value instanceof String) {
			if (value.toString().trim().equals("")) {
				pstmt.setNull(index, this.getType());
			} else {
				java.util.Date cDate = new TimeHelp().parseStrToTime((String) value);
				java.sql.Timestamp timestamp = new java.sql.Timestamp(cDate.getTime());
				pstmt.setTimestamp(index, timestamp);
			}
		} else {
			throw new SQLException("数据格式错误");
		}
	}

	@Override
	public boolean typeOf(int type) {
		if (type == Types.TIME || type == Types.TIMESTAMP) {
			return true;
		}
		return false;
	}
	
	@Override
	public Class<Timestamp> getClassType() {
		return Timestamp.class;
	}

}
