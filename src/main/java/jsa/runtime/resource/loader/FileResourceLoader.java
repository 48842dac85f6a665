/*
 * Finds resources as files under the inherited search paths, falling back to the classpath. Both
 * stream methods validate the name, normalize it with StringUtil.normalizePath, and drop a leading
 * slash. They then try each path in order through findTemplate and return the first stream found.
 * getResourceStream also records in templatePaths which path served each name, so that
 * isSourceModified and getLastModified can locate the file later; include lookups record nothing.
 * Both stream methods are synchronized on the loader.
 */
package jsa.runtime.resource.loader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Hashtable;

import jsa.runtime.exception.ResourceNotFoundException;
import jsa.runtime.resource.AResource;
import jsa.utils.StringUtil;

public class FileResourceLoader extends AResourceLoader {
	
	/**	本地模板加载路径	 */
	private Hashtable<String, String> templatePaths = new Hashtable<String, String>();
	
	@Override
	public synchronized InputStream getResourceStream(String templateName) throws ResourceNotFoundException {
		//安全检查
		if(paths == null||paths.size()==0){
			// Paths must have been set through setTemplatePaths; with a null or empty list every
			// lookup fails here.
			throw new ResourceNotFoundException("FileResourceLoader Error: initial template paths please. use RuntimeSingleton.init(Vector<String>) command .");
		}
		//如果资源是空的
		if(templateName == null || templateName.length() == 0){
            throw new ResourceNotFoundException("Need to specify a file name or file path!");
        }
		//获取资源名称
		String template = StringUtil.normalizePath(templateName);
        // A null or empty normalized name is rejected, and the error text attributes this to '..'
        // segments.
        if( template == null || template.length() == 0){
            String msg = "File resource error : argument " + template + " contains .. and may be trying to access " + "content outside of template root.  Rejected.";
            throw new ResourceNotFoundException(msg);
        }
        //如果断点是本地资源！
        if ( template.startsWith("/") ){
        	// Names are resolved relative to each search path, so /a/b.html and a/b.html find the
        	// same file.
        	template = template.substring(1);
        }
        //检查资源存在
        int size = paths.size();
        for(int i = 0; i < size; i++){
        	String path = paths.get(i);
        	InputStream inputStream = findTemplate(path, template);
        	if(inputStream != null){
        		// Keyed by the name as given, not the normalized one, and overwritten on each
        		// successful load, so a later load from another path replaces the entry.
        		templatePaths.put(templateName, path);
        		return inputStream;
        	}
        }
        //所有的地方都找不到就报错
        String msg = "FileResourceLoader Error: cannot find resource " + template;
        throw new ResourceNotFoundException(msg);
	}

	@Override
	public synchronized InputStream getIncludeResourceStream(String templateName) throws ResourceNotFoundException{
		//安全检查
		if(paths == null||paths.size()==0){
			throw new ResourceNotFoundException("FileResourceLoader Error: initial template paths please. use RuntimeSingleton.init(Vector<String>) command .");
		}
		//如果资源是空的
		if(templateName == null || templateName.length() == 0){
            throw new ResourceNotFoundException("Need to specify a file name or file path!");
        }
		//获取资源名称
		String template = StringUtil.normalizePath(templateName);
        if( template == null || template.length() == 0){
            String msg = "File resource error : argument " + template + " contains .. and may be trying to access " + "content outside of template root.  Rejected.";
            throw new ResourceNotFoundException(msg);
        }
        //如果断点是本地资源！
        if ( template.startsWith("/") ){
        	template = template.substring(1);
        }
        //检查资源存在
        int size = paths.size();
        for(int i = 0; i < size; i++){
        	String path = paths.get(i);
        	InputStream inputStream = findTemplate(path, template);
        	if(inputStream != null){
        		// Unlike getResourceStream, the serving path is not recorded, so include files get
        		// no entry in templatePaths.
        		return inputStream;
        	}
        }
        //所有的地方都找不到就报错
        String msg = "IncludeFileResourceLoader Error: cannot find include resource " + template;
        throw new ResourceNotFoundException(msg);
	}

	/**
	 * 创建输入流
	 * @param path  资源路径
	 * @param template 资源名称
	 * @return  输入流
	 */
	private InputStream findTemplate(String path, String template) {
		try {
			// Three attempts in order: a readable file at path/template, then /template on the
			// classpath relative to this class, then path/template through the class loader; null
			// if all three miss.
			File file = new File( path, template );
			if (file.canRead()){
				// A file that vanishes between canRead and opening throws FileNotFoundException,
				// which is swallowed so the method returns null and the caller moves on to the
				// next path.
				return  new FileInputStream(file.getAbsolutePath());
			}
			//如果本地文件不存在处理一下流
			InputStream inputStream = this.getClass().getResourceAsStream("/"+template);
			if(inputStream!=null){
				return inputStream;
			}
			inputStream = this.getClass().getClassLoader().getResourceAsStream(path+"/"+template);
			return inputStream;
		} catch (FileNotFoundException fnfe) {
		}
		return null;
	}

	@Override
	public boolean isSourceModified(AResource resource) {
		boolean modified = true;
		String fileName = resource.getName();
		// If getResourceStream never loaded this name, path is null, and the File resolves the
		// name alone against the working directory.
		String path = templatePaths.get(fileName);
		File file = new File( path , fileName );
		// An unreadable file is reported as modified; otherwise its timestamp is compared with the
		// one stored on the resource.
		if (file != null && file.canRead()){
			modified = (file.lastModified() != resource.getLastModified());
		}
		return modified;
	}

	@Override
	public long getLastModified(AResource resource) {
		String path = templatePaths.get(resource.getName());
		File file = new File( path , resource.getName() );
		if (file.canRead()){
			return (file.lastModified());
		}
		// 0 stands for a missing or unreadable file.
		return 0;
	}
	
}
