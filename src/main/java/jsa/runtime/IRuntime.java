package jsa.runtime;

import java.util.Vector;

import jsa.runtime.exception.ParseErrorException;
import jsa.runtime.exception.ResourceNotFoundException;
import jsa.runtime.resource.AResource;

/**
 * Runtime interface
 * 
 * 运行时接口
 * 
 *
 */
public interface IRuntime {

    /** template character set */
    String INPUT_ENCODING = "UTF-8";
    
	/**
	 * get the data set of read
	 * 获取读取的数据集合
	 * @return 资源路径集合
	 */
	public Vector<String> getResourcePaths();

	/**
	 * add read paths
	 * @param resourcePaths 路径集合
	 */
	public void addResourcePaths(Vector<String> resourcePaths);
    
	/**
	 * determine has been cached
	 * 判断是否有缓存
	 * @return 是否有缓存
	 */
	public boolean hasTemplateCache();
	
	
    /**
     * set have cached
     * 是否缓存
     * @param hasCache  cache Boolean Identification
     */
    public void setTemplateCache(boolean hasCache);
	
    /**
     * get the resources 
     * 获取资源
     * @param name 资源名称
     * @param resourceType 资源类型
     * @return 资源 AResource
     * @throws ResourceNotFoundException 
     * @throws ParseErrorException 
     */
    public AResource getResource(String name, int resourceType) throws ResourceNotFoundException, ParseErrorException;
  
    /**
     * get the  resource
     * 
     * 获取资源
     * 
     * @param name resource name
     * @param resourceType resource type
     * @param encoding encode
     * @return 资源 AResource
     * @throws ResourceNotFoundException  throws Exception
     * @throws ParseErrorException  throws Exception
     */
    public AResource getResource(String name, int resourceType, String encoding) throws ResourceNotFoundException, ParseErrorException;
    
}
