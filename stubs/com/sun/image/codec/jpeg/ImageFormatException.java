// Stand-in for the JDK's dropped com.sun.image.codec.jpeg API: only the members jsa calls.
package com.sun.image.codec.jpeg;

public class ImageFormatException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ImageFormatException(String message) {
		super(message);
	}
}
