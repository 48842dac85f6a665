/*
 * Maps a numeric resource type to a new resource carrying the given name: 2 gives a
 * ContentResource, 4 an XHTMLResource, and any other value null.
 */
package jsa.runtime.resource;

public class ResourceFactory {
	
	public static AResource getResource(String resourceName, int resourceType){
		AResource resource = null;
		switch(resourceType){
			case 2:
				//返回一段文本！
				resource = new ContentResource();
				resource.setName(resourceName);
				break;
			case 4:
				resource = new XHTMLResource();
				resource.setName(resourceName);
				break;
			default:
				break;
		}
		return resource;
	}

}
