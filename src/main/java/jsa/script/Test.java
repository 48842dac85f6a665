/*
 * Manual check of the script engines. It compiles and runs a small script on the Nashorn engine
 * looked up by name. It then loads two script files into the default engine from Scripts and times
 * a second call of execute on obj1001 with System.nanoTime.
 */
package jsa.script;

import javax.script.Compilable;
import javax.script.CompiledScript;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

public class Test {

	public static void main(String[] args) throws Exception {
		ScriptEngineManager manager = new ScriptEngineManager();   
		ScriptEngine engine2 = manager.getEngineByName("nashorn");
		String script = "var bb=new function(){var abc=1; this.exe=function(){}}";
		Compilable compilable = (Compilable) engine2;
		CompiledScript compiledScript = compilable.compile(script);
		System.out.println(compiledScript.eval(engine2.getBindings(ScriptContext.ENGINE_SCOPE)));//执行脚本并返回结果  
		engine2.get("bb");
		
		IScriptEngine engine = Scripts.getScriptEngine();
		engine.loadFile("E:\\newspace\\JsaContext\\conf\\script\\common.js", true);
		engine.loadFile("E:\\newspace\\JsaContext\\conf\\script\\1001.js", true);
		engine.invokeMethod("obj1001", "execute", "hello world!");
		// The first call runs untimed, so the printed nanosecond figure covers only the repeated
		// call.
		long s = System.nanoTime();
		engine.invokeMethod("obj1001", "execute", "hello world!");
		long e = System.nanoTime();
		System.out.println(e-s);
	}

}
