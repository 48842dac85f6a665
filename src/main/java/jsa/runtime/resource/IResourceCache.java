package jsa.runtime.resource;

import java.util.Iterator;

/**
 * Name-keyed store of resources; put and remove return the previous entry, or null if there was
 * none.
 */
public interface IResourceCache {
	
	/** 
	 * 从缓存中获取
	 * @param key
	 * @return	AResource
	 */
	public AResource get(String key);
	
	/** 
	 * 从缓存中设置
	 * @param key
	 * @param value
	 * @return	AResource
	 */
	public AResource put(String key, AResource value);

	/** 
	 * 根据key清除缓存！
	 * @param key
	 * @return	AResource
	 */
	public AResource remove(String key);
	
	/** 
	 * 返回所有key的迭代器
	 * @return
	 */
	public Iterator<String> enumerateKeys();
}
