/*
 * Pairs a bean name with the reflective Method to call; the command is stored but has no getter.
 */
package jsa.ioc.request;

import java.lang.reflect.Method;

public class Request {
	private String command;
	private String beanName;
	private Method method;

	public Request(String command, String beanName, Method method) {
		this.command = command;
		this.beanName = beanName;
		this.method = method;
	}

	public String getBeanName() {
		return beanName;
	}

	public Method getMethod() {
		return method;
	}
}
