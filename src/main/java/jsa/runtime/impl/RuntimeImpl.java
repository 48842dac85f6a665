/*
 * Runtime front end that keeps a list of resource search paths and a template-cache flag. Every
 * resource request goes to a ResourceManager, which the constructor creates and links back to this
 * runtime. Both getResource overloads end in that manager; the two-argument one fixes the encoding
 * to UTF-8.
 */
package jsa.runtime.impl;

import java.util.Vector;

import jsa.runtime.IRuntime;
import jsa.runtime.exception.ParseErrorException;
import jsa.runtime.exception.ResourceNotFoundException;
import jsa.runtime.resource.AResource;
import jsa.runtime.resource.ResourceManager;

public class RuntimeImpl implements IRuntime {

	private ResourceManager resourceManager = null;
	
	protected Vector<String> paths = new Vector<String>();
	
	protected boolean hasCache = true;
	
	public RuntimeImpl() {
		// The current directory is the first search path, ahead of any added later.
		paths.add(".");
		resourceManager = ResourceManager.newInstance();
		resourceManager.setRuntime(this);
	}

	@Override
	public Vector<String> getResourcePaths() {
		// Returns the live vector rather than a copy, so changes made by callers alter this
		// runtime's list.
		return paths;
	}

	@Override
	public void addResourcePaths(Vector<String> paths) {
		if (paths == null){
			return;
		}
		for (String path : paths){
			// Duplicates are skipped, so adding the same list twice leaves paths unchanged, and
			// the order of first appearance is kept.
			if (!this.paths.contains(path)){
				this.paths.add(path);
			}
		}
	}

	@Override
	public boolean hasTemplateCache() {
		return hasCache;
	}

	@Override
	public void setTemplateCache(boolean hasCache) {
		this.hasCache = hasCache;
	}

	@Override
	public AResource getResource(String name, int resourceType) throws ResourceNotFoundException, ParseErrorException {
		return getResource(name, resourceType, "UTF-8");
	}

	@Override
	public AResource getResource(String name, int resourceType, String encoding) throws ResourceNotFoundException, ParseErrorException {
		return resourceManager.getResource(name, resourceType, encoding);
	}

}
