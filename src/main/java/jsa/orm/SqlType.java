/*
 * Names the four statement kinds DataSource.getQuery switches on, each with a fixed numeric code.
 */
package jsa.orm;

/**
 * sql类型枚举
 */
public enum SqlType {
	Insert(1), Update(2), Delete(3), Select(4);
	private int type;

	private SqlType(int v) {
		type = v;
	}

	public int getType() {
		return type;
	}
}
