package jsa.script;

import java.util.Optional;

/**
 * 脚本引擎接口
 */
@FunctionalInterface
public interface IScriptEngine {
	
	/**
	 * 执行一个方法
	 * @param obj  对象
	 * @param funName  方法名称
	 * @param params  参数
	 * @return  Optional
	 */
	Optional invokeMethod(Object obj, String funName, Object... params);
	
	/**
	 * 根据名称执行一个方法
	 * @param objName  对象名称
	 * @param funName  方法名称
	 * @param params  参数
	 * @return  Optional
	 */
	default Optional invokeMethod( String objName, String funName, Object... params ){
		// A String first argument selects this overload over the Object one. Only
		// invokeMethod(Object, ...) is abstract, so a lambda is enough.
		return Optional.empty();
	}
	
	/**
	 * 执行一个函数
	 * @param funName  函数名称
	 * @param params  参数
	 * @return  Optional
	 */
	default Optional invokeFunction( String funName, Object... params ){
		// Unless overridden, this and the other defaults return empty or do nothing.
		return Optional.empty();
	}
	
	/**
	 * 加载脚本
	 * @param scriptFile  文件路径
	 * @param compilable  是否开启编译
	 * @throws Exception
	 */
	default void loadFile( String scriptFile, boolean compilable ) throws Exception{
	}
	
	/**
	 * 执行方法
	 * @param script  方法字符串
	 * @param compilable  是否开启编译
	 * @throws Exception
	 */
	default void load( String script, boolean compilable ) throws Exception{
	};
	
	/**
	 * 加入资源
	 * @param key  资源名称
	 * @param obj  资源对象
	 */
	default void put( String key, Object obj ){
	}

}
