package jsa.orm.parameter;

import jsa.orm.parameter.impl.ParameterImpl;

public class ParameterFactory {
	public static int SQLPARAMETER = 0;
	
	public static IParameter getParameter() {
		IParameter parameter = new ParameterImpl();
		return parameter;
	}
	
	public static IParameter getParameter(int type) {
		IParameter parameter = new ParameterImpl();
		return parameter;
	}	
}
