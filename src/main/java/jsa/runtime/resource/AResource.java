/*
 * Base for a loadable resource. Subclasses implement process, which reads name through
 * resourceLoader and fills data using encoding. ResourceManager sets the loader and encoding
 * before calling process, then records lastModified so that a cached copy can later be checked for
 * changes.
 */
package jsa.runtime.resource;

import jsa.runtime.exception.ResourceNotFoundException;
import jsa.runtime.resource.loader.AResourceLoader;

/**
 * 资源的基类，由子类实现process加载数据
 */
public abstract class AResource {
	
	/**	资源名称	 */
	protected String name = null;
	
	/**	字符集	 */
	protected String encoding = "UTF-8";
	
	/**	资源数据	 */
	protected Object data = null;
	
	/**	最后修改时间	 */
	protected long lastModified = 0;
	
	/**	资源加载器	 */
	protected AResourceLoader resourceLoader = null;
	
	/**
	 * 加载并处理资源数据
	 * @return  是否成功
	 * @throws ResourceNotFoundException
	 */
	public abstract boolean process() throws ResourceNotFoundException;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * Null until process succeeds. Its type depends on the subclass, e.g. a String for
	 * ContentResource.
	 */
	public Object getData() {
		return data;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public AResourceLoader getResourceLoader() {
		return resourceLoader;
	}

	public void setResourceLoader(AResourceLoader resourceLoader) {
		this.resourceLoader = resourceLoader;
	}

}
