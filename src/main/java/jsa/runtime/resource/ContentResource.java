/*
 * Reads the named resource's whole stream through the resource loader and decodes it into a String
 * with the configured encoding.
 */
package jsa.runtime.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import jsa.runtime.exception.ResourceNotFoundException;

/**
 * 文本资源，整个文件读为字符串
 */
public class ContentResource extends AResource {

	@Override
	public boolean process() throws ResourceNotFoundException {
		InputStream is = resourceLoader.getResourceStream(name);
		try {
			data = new String(is.readAllBytes(), encoding);
			return true;
		} catch (UnsupportedEncodingException e) {
			// An unknown encoding is only printed; the stream is still closed and process returns
			// false.
			e.printStackTrace();
		} catch (IOException e) {
			throw new ResourceNotFoundException("Unable to read resource '" + name + "'");
		} finally {
			try {
				is.close();
			} catch (IOException ioe){
			}
		}
		return false;
	}

}
