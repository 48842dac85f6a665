/*
 * Binds values to a BIGINT parameter of a PreparedStatement, reporting Long as the Java type;
 * setParameter picks a branch by the value's runtime class, and anything not null, numeric or text
 * is rejected with SQLException.
 */
package jsa.orm.dbtype.impl;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import jsa.orm.dbtype.ADbType;

/**
 * 适用数据库类型: bigint
 * 适用Java类型: Long
 */
public class BigIntType extends ADbType {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public final int SqlType = Types.BIGINT;

	@Override
	public Class<Long> getClassType() {
		return Long.class;
	}

	@Override
	public boolean typeOf(int type) {
		if (type == Types.BIGINT) {
			return true;
		}
		return false;
	}

	@Override
	public String getTypeName() {
		return "bigint";
	}

	@Override
	public void setParameter(PreparedStatement pstmt, int index, Object value) throws SQLException {
		if (value == null) {
			pstmt.setNull(index, this.getType());
		} else if (value instanceof Long) {
			pstmt.setLong(index, ((Long) value).longValue());
		} else if (value instanceof Number) {
			// Other Number types go through longValue, so a Double 3.9 is bound as 3.
			pstmt.setLong(index, ((Number) value).longValue());
		} else if (value instanceof String) {
			// Blank text binds 0 rather than NULL; other text is trimmed before parsing.
			if (value.toString().trim().equals("")) {
				pstmt.setLong(index, 0);
			} else {
				pstmt.setLong(index, Long.parseLong(((String) value).trim()));
			}
		} else {
			throw new SQLException("数据格式错误");
		}
	}

}
