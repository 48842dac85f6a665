/*
 * Holds one JsaScriptEngine, created at class load, and returns that same instance on every call.
 */
package jsa.script;

/**
 * 脚本相关的工具类
 */
public class Scripts {
	
	private final static IScriptEngine engine = new JsaScriptEngine();
	
	/**
	 * 获取默认的脚本引擎
	 * @return  IScriptEngine 
	 */
	public static IScriptEngine getScriptEngine(){
		return engine;
	}

}
