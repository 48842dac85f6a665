/*
 * Binds any object to a BINARY-family parameter by Java-serializing it into bytes and streaming
 * those bytes to the driver; typeOf accepts the BINARY, VARBINARY and LONGVARBINARY codes.
 */
package jsa.orm.dbtype.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import jsa.orm.dbtype.ADbType;

/**
 * 适用数据库类型: binary varbinary longvarbinary
 * 对应Java类型: Object
 */
public class BinaryType extends ADbType {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public final int SqlType = Types.BINARY;

	@Override
	public String getTypeName() {
		return "binary";
	}

	@Override
	public void setParameter(PreparedStatement pstmt, int index, Object value) throws SQLException {
		if (value == null) {
			pstmt.setNull(index, this.getType());
		} else {
			// 对象序列化后以二进制流写入
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos;
			try {
				oos = new ObjectOutputStream(bos);
				// writeObject requires the value to be Serializable; otherwise a
				// NotSerializableException, which is an IOException, ends up wrapped in
				// SQLException below.
				oos.writeObject(value);
				// Closing before reading the buffer flushes the object stream, so toByteArray
				// holds the complete serialized form.
				oos.close();
				InputStream in = new ByteArrayInputStream(bos.toByteArray());
				pstmt.setBinaryStream(index, in, bos.size());
			} catch (IOException e) {
				throw new SQLException(e);
			}
		}
	}

	@Override
	public boolean typeOf(int type) {
		if (type == Types.BINARY || type == Types.VARBINARY || type == Types.LONGVARBINARY) {
			return true;
		}
		return false;
	}

	@Override
	public Class<Object> getClassType() {
		return Object.class;
	}

}
