/*
 * Creates, loads and caches resources. getResource returns a cached copy when the runtime enables
 * caching and the copy's loader reports no change. Otherwise it loads the resource anew through
 * ResourceFactory and the file loader and caches the result. setRuntime must be called before
 * getResource, because the loader's search paths and the caching flag both come from the runtime.
 */
package jsa.runtime.resource;

import jsa.runtime.IRuntime;
import jsa.runtime.exception.ParseErrorException;
import jsa.runtime.exception.ResourceNotFoundException;
import jsa.runtime.resource.loader.AResourceLoader;
import jsa.runtime.resource.loader.FileResourceLoader;

/**
 * 资源管理器，负责创建、加载和缓存资源
 */
public class ResourceManager {
	
	private IRuntime runtime = null;
	
	private AResourceLoader resourceLoader = new FileResourceLoader();
	
	private IResourceCache cache = new ResourceCacheImpl();
	
	public static ResourceManager newInstance() {
		return new ResourceManager();
	}
	
	public void setRuntime(IRuntime runtime) {
		this.runtime = runtime;
		resourceLoader.setTemplatePaths(runtime.getResourcePaths());
	}
	
	public AResource getResource(String name, int resourceType, String encoding) throws ResourceNotFoundException, ParseErrorException {
		boolean hasCache = runtime.hasTemplateCache();
		resourceLoader.setCachingOn(hasCache);
		// Example: type 1, UTF-8 and a.txt give the key 1:UTF-8:a.txt, so the same name read with
		// another encoding is cached separately.
		String key = resourceType + ":" + encoding + ":" + name;
		if (hasCache){
			AResource resource = cache.get(key);
			//缓存的资源未修改就直接返回
			if (resource != null && !resource.getResourceLoader().isSourceModified(resource)){
				return resource;
			}
		}
		AResource resource = loadResource(name, resourceType, encoding);
		if (hasCache){
			// A reloaded resource replaces the stale entry under the same key.
			cache.put(key, resource);
		}
		return resource;
	}
	
	/**
	 * 创建并加载资源
	 */
	protected AResource loadResource(String name, int resourceType, String encoding) throws ResourceNotFoundException, ParseErrorException {
		AResource resource = ResourceFactory.getResource(name, resourceType);
		if (resource == null){
			throw new ResourceNotFoundException("Unknown resource type " + resourceType + " for resource " + name);
		}
		resource.setResourceLoader(resourceLoader);
		resource.setEncoding(encoding);
		// A false result from process becomes a ParseErrorException, so a resource that failed to
		// process is never returned or cached.
		if (!resource.process()){
			throw new ParseErrorException("Unable to process resource '" + name + "'");
		}
		resource.setLastModified(resourceLoader.getLastModified(resource));
		return resource;
	}

}
