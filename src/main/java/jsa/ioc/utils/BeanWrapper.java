/*
 * Sets a field on a wrapped object by name through reflection, searching its class and then its
 * superclasses. Numeric values are first converted to the field's own numeric type, so a Long can
 * fill an int field.
 */
package jsa.ioc.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;

public class BeanWrapper {
	private Object object;

	public BeanWrapper(Object object) {
		this.object = object;
	}

	// 按名称设置字段值，没有该字段时忽略
	public void setPropertyValue(String name, Object value) throws Exception {
		for (Field f : BeanUtils.findDeclaredFields(object.getClass())) {
			// Static fields are skipped. The first instance field with the name wins, which is the
			// subclass's field when a parent declares the same name.
			if (!f.getName().equals(name) || Modifier.isStatic(f.getModifiers())) {
				continue;
			}
			Object v = convert(f.getType(), value);
			// A null meant for a primitive field is dropped and the field keeps its current value,
			// since Field.set rejects null there.
			if (v == null && f.getType().isPrimitive()) {
				return;
			}
			f.setAccessible(true);
			f.set(object, v);
			return;
		}
	}

	// 数据库返回的数字转为字段的数字类型
	private Object convert(Class<?> type, Object value) {
		// Non-numbers, and numbers already of the field's type, pass through unchanged.
		if (!(value instanceof Number) || type.isInstance(value)) {
			return value;
		}
		Number n = (Number) value;
		if (type == int.class || type == Integer.class) {
			return n.intValue();
		} else if (type == long.class || type == Long.class) {
			return n.longValue();
		} else if (type == short.class || type == Short.class) {
			return n.shortValue();
		} else if (type == byte.class || type == Byte.class) {
			return n.byteValue();
		} else if (type == float.class || type == Float.class) {
			return n.floatValue();
		} else if (type == double.class || type == Double.class) {
			return n.doubleValue();
		} else if (type == boolean.class || type == Boolean.class) {
			// Uses a 0/1 convention after truncation to int: 2 gives true, while 0.5 becomes 0 and
			// gives false.
			return n.intValue() != 0;
		} else if (type == BigDecimal.class) {
			// Going through toString keeps the printed digits, so a Double 0.1 gives BigDecimal
			// 0.1 and not its binary expansion.
			return new BigDecimal(n.toString());
		} else if (type == BigInteger.class) {
			// The fraction is truncated, e.g. 12.9 gives 12.
			return new BigDecimal(n.toString()).toBigInteger();
		}
		return value;
	}
}
