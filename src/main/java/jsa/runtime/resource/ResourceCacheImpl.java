/*
 * Map-backed resource cache keyed by name. A Hashtable makes each single call synchronized, and it
 * throws NullPointerException for a null key or value.
 */
package jsa.runtime.resource;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class ResourceCacheImpl implements IResourceCache {
	
	/**	缓存资源的容器	 */
	protected Map<String,AResource> cache = new Hashtable<String,AResource>();
	
	@Override
	public AResource get(String key) {
		return cache.get(key);
	}

	@Override
	public AResource put(String key, AResource value) {
		return cache.put(key, value);
	}

	@Override
	public AResource remove(String key) {
		return cache.remove(key);
	}
	
	@Override
	public Iterator<String> enumerateKeys(){
		return cache.keySet().iterator();
	}
	

}
