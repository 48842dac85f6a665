/*
 * Wraps one Nashorn ScriptEngine. Scripts are evaluated into its single shared scope, values are
 * put into that scope, and functions or object methods defined there are called, with results
 * wrapped in Optional.
 */
package jsa.script;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Optional;

import javax.script.Compilable;
import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptException;

import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

/**
 * 基于Nashorn的脚本引擎
 */
public class JsaScriptEngine implements IScriptEngine {
	
	private final ScriptEngine engine = new NashornScriptEngineFactory().getScriptEngine();

	@Override
	public Optional invokeMethod(Object obj, String funName, Object... params) {
		try {
			// Script errors and missing methods are printed and turned into Optional.empty(), as
			// is a null result, so a caller cannot tell a failure from a null return.
			return Optional.ofNullable(((Invocable)engine).invokeMethod(obj, funName, params));
		} catch (ScriptException | NoSuchMethodException e) {
			e.printStackTrace();
		}
		return Optional.empty();
	}

	@Override
	public Optional invokeMethod(String objName, String funName, Object... params) {
		// Looks the object up by its global name in the engine scope; an unknown name gives empty
		// without calling anything.
		Object obj = engine.get(objName);
		if (obj == null){
			return Optional.empty();
		}
		return invokeMethod(obj, funName, params);
	}

	@Override
	public Optional invokeFunction(String funName, Object... params) {
		try {
			return Optional.ofNullable(((Invocable)engine).invokeFunction(funName, params));
		} catch (ScriptException | NoSuchMethodException e) {
			e.printStackTrace();
		}
		return Optional.empty();
	}

	@Override
	public void loadFile(String scriptFile, boolean compilable) throws Exception {
		load(new String(Files.readAllBytes(Paths.get(scriptFile)), "UTF-8"), compilable);
	}

	@Override
	public void load(String script, boolean compilable) throws Exception {
		// Both paths run the script once in the engine's scope, so its top-level functions become
		// callable through invokeFunction.
		if (compilable){
			((Compilable)engine).compile(script).eval();
		}else{
			engine.eval(script);
		}
	}

	@Override
	public void put(String key, Object obj) {
		engine.put(key, obj);
	}

}
