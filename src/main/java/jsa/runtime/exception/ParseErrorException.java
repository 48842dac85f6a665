/*
 * Checked exception for a parse failure, built either from a message or by wrapping another
 * exception as its cause.
 */
package jsa.runtime.exception;

/**
 * 解析错误异常<br>
 */
public class ParseErrorException extends Exception {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 创建一个解析错误异常<br>
	 * @param exceptionMessage
	 */
	public ParseErrorException(String exceptionMessage) {
		super(exceptionMessage);
	}
	
	/**
	 * 创建一个语法错误异常<br>
	 * @param e
	 */
	public ParseErrorException(Exception e){
		super(e);
	}
}
