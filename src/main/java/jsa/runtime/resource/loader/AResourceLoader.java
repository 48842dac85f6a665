/*
 * Abstract base for resource loaders. Subclasses supply the stream lookups for main and include
 * resources and the modification checks, while this class holds the shared settings. Those
 * settings are a caching switch defaulting to on, a modification check interval defaulting to 2,
 * and the vector of search paths, which stays null until setTemplatePaths is called. The getters
 * and setters here only store and return these values; the class does not use them itself.
 */
package jsa.runtime.resource.loader;

import java.io.InputStream;
import java.util.Vector;

import jsa.runtime.exception.ResourceNotFoundException;
import jsa.runtime.resource.AResource;

/**
 * 资源加载器的基类
 * 负责从不用的途径加载资源
 */
public abstract class AResourceLoader {
	
	/**	是否启用缓存	 */
    private boolean isCachingOn = true;

    /**	设置检查资源是否更改的间隔。默认:2	 */
	private long modificationCheckInterval = 2;
   
	/**	所有资源的路径集合	 */
	protected Vector<String> paths = null;
	
	/**
	 * 流加载器。由子类实现！
	 * @param resourceName
	 * @return  InputStream
	 * @throws ResourceNotFoundException 
	 */
	public abstract InputStream getResourceStream( String resourceName ) throws ResourceNotFoundException;
	
	public abstract InputStream getIncludeResourceStream( String includeName ) throws ResourceNotFoundException;
 
	/*
     *  通用方法
     */ 
    public abstract boolean isSourceModified( AResource resource );
 
    public abstract long getLastModified( AResource resource );

    /**
     * 获取是否缓存
     * @return  是否缓存
     */
    public boolean isCachingOn(){
        return isCachingOn;
    }
 
    /**
     * 设置缓存开关
     * @param isCachingOn
     */
    public void setCachingOn( boolean isCachingOn ){
        this.isCachingOn = isCachingOn;
    }
 
    /**
     * 设置检查资源是否更改的间隔
     */
    public void setModificationCheckInterval(long modificationCheckInterval) {
        this.modificationCheckInterval = modificationCheckInterval;
    }
 
    /**
     * 返回检查资源是否更改的间隔
     */
    public long getModificationCheckInterval()
    {
        return modificationCheckInterval;
    }
 
    /**
	 * 获取所有路径
	 * @return  Vector<String>
	 */
	public Vector<String> getTemplatePaths() {
		return paths;
	}
 
	/**
	 * 设置路径
	 * @param paths
	 */
	public void setTemplatePaths( Vector<String> paths ){
		// Stores the given vector itself, so later changes to it are seen by the loader.
		this.paths = paths;
	}

}
