/*
 * Drives the engine from Scripts.getScriptEngine: it loads source text and a file, calls global
 * functions and object methods, and exposes a Java object. It also checks empty results and
 * errors.
 */
package jsa.script;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Optional;

import javax.script.ScriptException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScriptsTest {

	@Test
	void loadAndInvoke(@TempDir Path dir) throws Exception {
		IScriptEngine engine = Scripts.getScriptEngine();
		engine.load("function add(a, b) { return a + b; }", false);
		engine.load("var calc = { mul: function(a, b) { return a * b; } }; function getCalc() { return calc; }", true);
		Path file = dir.resolve("f.js");
		Files.writeString(file, "function twice(s) { return s + s; }");
		engine.loadFile(file.toString(), true);
		// Script numbers may come back as Integer or Double, so results are compared through
		// doubleValue.
		assertEquals(5.0, ((Number) engine.invokeFunction("add", 2, 3).get()).doubleValue());
		assertEquals("abab", engine.invokeFunction("twice", "ab").get());
		assertEquals(6.0, ((Number) engine.invokeMethod("calc", "mul", 2, 3).get()).doubleValue());
		Object calc = engine.invokeFunction("getCalc").get();
		// invokeMethod also accepts the object itself instead of a global name.
		assertEquals(12.0, ((Number) engine.invokeMethod(calc, "mul", 3, 4).get()).doubleValue());
		ScriptA a = new ScriptA();
		engine.put("a", a);
		engine.load("function useA(x) { a.hehe(x); return a; }", true);
		// The Java object put as a comes back as the very same instance.
		assertSame(a, engine.invokeFunction("useA", 7).get());
	}

	@Test
	void missingNamesAndBadScripts() {
		IScriptEngine engine = Scripts.getScriptEngine();
		// A missing function or object gives an empty Optional, not an exception.
		assertEquals(Optional.empty(), engine.invokeFunction("none"));
		assertEquals(Optional.empty(), engine.invokeMethod("none", "f"));
		assertThrows(ScriptException.class, () -> engine.load("function (", true));
		assertThrows(NoSuchFileException.class, () -> engine.loadFile("none.js", false));
	}
}
