/*
 * Creates parameters; both overloads return a new ParameterImpl.
 */
package jsa.orm.parameter;

import jsa.orm.parameter.impl.ParameterImpl;

public class ParameterFactory {
	public static int SQLPARAMETER = 0;
	
	public static IParameter getParameter() {
		return new ParameterImpl();
	}
	
	public static IParameter getParameter(int type) {
		return new ParameterImpl();
	}	
}
