/*
 * Checked exception carrying a message, thrown when a named resource cannot be located or read.
 */
package jsa.runtime.exception;

public class ResourceNotFoundException extends Exception {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/**
	 * 创建资源错误<br>
	 * @param exceptionMessage
	 */
	public ResourceNotFoundException(String exceptionMessage) {
		super(exceptionMessage);
	}

}
