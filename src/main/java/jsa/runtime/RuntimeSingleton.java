package jsa.runtime;

import java.util.Vector;

import jsa.runtime.exception.ResourceNotFoundException;
import jsa.runtime.impl.RuntimeImpl;
import jsa.runtime.resource.AResource;

/**
 * the class of runtime environment singleton mode (single object)
 * 
 * 运行时环境单例类，采用单例模式
 * 
 *
 */
public class RuntimeSingleton{
	/**
	 * One runtime is shared by every caller and created when the class loads.
	 */
	private static IRuntime runtime = new RuntimeImpl();
	/**
	 * Instances hold no state of their own; everything goes through the static runtime.
	 */
	public RuntimeSingleton(){};
	/**
	 * Synchronized on the class, but the getters below are not, so they may run during init.
	 */
	public static synchronized void init(Vector<String> templatePath){
        runtime.addResourcePaths(templatePath);
	}
	
	public static synchronized void init(Vector<String> templatePath, boolean hasCache){
		runtime.addResourcePaths(templatePath);
        runtime.setTemplateCache(hasCache);
	}

	public static IRuntime getRuntime(){
		return runtime;
	}
	public static AResource getResource(String name, int resourceType) throws ResourceNotFoundException, Exception{
		return runtime.getResource(name, resourceType);
	}
	
    public static AResource getTemplate(String name, int resourceType, String encoding) throws ResourceNotFoundException, Exception{
    	return runtime.getResource(name, resourceType, encoding);
    }
	
	
    /**
     * gets the file content
     * 
     * 获取文件的内容
     * 
     * @param file file name
     * @return content (text file to string format)
     * @return  内容（文本文件为字符串格式）
     * @throws Exception exception
     * @throws Exception 异常
     */
    public static String getFileContent(String file)  throws Exception{
		// Throws ClassCastException when the resource data is not a String.
		return (String)runtime.getResource(file, 2).getData();
    }
    
    /**
     * gets the content of xhtml document
     * 
     * 获取xhtml文档的内容
     * 
     * @param file file name
     * @return content
     * @throws Exception 异常
     */
    public static String getXHtmlFileContent(String file)  throws Exception{
		return (String)runtime.getResource(file, 4).getData();
    }
    
}
