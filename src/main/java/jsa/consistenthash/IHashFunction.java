package jsa.consistenthash;

/**
 * Turns an object into an int hash value.
 */
public interface IHashFunction {

	/**
	 * hash算法
	 * @param obj  hash的原始对象
	 * @return	返回hash值
	 */
	public int hash(Object obj);
}
