/*
 * Binds values to a DECIMAL or NUMERIC parameter as BigDecimal, converting other numbers and text;
 * values of any other type raise SQLException.
 */
package jsa.orm.dbtype.impl;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import jsa.orm.dbtype.ADbType;

/**
 * 适用数据库类型: decimal numeric
 * 适用Java类型: BigDecimal
 */
public class DecimalType extends ADbType {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public final int SqlType = Types.DECIMAL;

	@Override
	public String getTypeName() {
		return "decimal";
	}

	@Override
	public void setParameter(PreparedStatement pstmt, int index, Object value) throws SQLException {
		if (value == null) {
			pstmt.setNull(index, this.getType());
		} else if (value instanceof BigDecimal) {
			pstmt.setBigDecimal(index, (BigDecimal) value);
		} else if (value instanceof Number) {
			// Going through toString keeps the printed decimal digits: a Double 0.1 becomes
			// BigDecimal 0.1, whereas new BigDecimal(double) would carry the binary expansion of
			// 0.1.
			pstmt.setBigDecimal(index, new BigDecimal(((Number) value).toString()));
		} else if (value instanceof String) {
			if (value.toString().trim().equals("")) {
				// Blank text binds zero; other text is trimmed and must be a valid decimal
				// literal, or NumberFormatException is thrown.
				pstmt.setBigDecimal(index, new BigDecimal("0"));
			} else {
				pstmt.setBigDecimal(index, new BigDecimal(((String) value).trim()));
			}
		} else {
			throw new SQLException("数据格式错误");
		}
	}

	@Override
	public boolean typeOf(int type) {
		if (type == Types.DECIMAL || type == Types.NUMERIC) {
			return true;
		}
		return false;
	}
	
	@Override
	public Class<BigDecimal> getClassType() {
		return BigDecimal.class;
	}

}
