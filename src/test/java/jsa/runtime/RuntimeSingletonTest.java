/*
 * Writes files under a temporary root, points RuntimeSingleton at it, and checks plain reads and
 * nested <j:include> expansion in XHTML reads. It also checks the cache keyed on last-modified
 * time, and that missing paths and paths leaving the root are refused.
 */
package jsa.runtime;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jsa.runtime.exception.ResourceNotFoundException;

class RuntimeSingletonTest {

	@TempDir
	static Path dir;

	/**
	 * Creates parent folders so that paths like sub/in2.html can be written.
	 */
	static File write(String name, String text) throws Exception {
		Path p = dir.resolve(name);
		Files.createDirectories(p.getParent());
		return Files.writeString(p, text).toFile();
	}

	static void init() {
		Vector<String> paths = new Vector<>();
		paths.add(dir.toString());
		RuntimeSingleton.init(paths, true);
	}

	@Test
	void contentAndIncludes() throws Exception {
		write("a.txt", "hello");
		write("page.html", "<p><j:include path=\"inc.html\"/></p>");
		write("inc.html", "<b><j:include path='sub/in2.html'></j:include></b>");
		write("sub/in2.html", "x");
		write("two.html", "<j:include path=\"a.txt\"/>-<j:include path='sub/in2.html'></j:include>");
		init();
		assertEquals("hello", RuntimeSingleton.getFileContent("a.txt"));
		// Includes expand recursively, in both tag forms and both quote styles. Each file's text
		// comes out followed by a newline: in2 gives "x\n", inc gives "<b>x\n</b>\n", and page its
		// whole line plus "\n".
		assertEquals("<p><b>x\n</b>\n</p>\n", RuntimeSingleton.getXHtmlFileContent("page.html"));
		assertEquals("hello\n-x\n\n", RuntimeSingleton.getXHtmlFileContent("two.html"));
	}

	@Test
	void cachedUntilModified() throws Exception {
		File f = write("c.txt", "one");
		f.setLastModified(1000000000000L);
		init();
		assertEquals("one", RuntimeSingleton.getFileContent("c.txt"));
		write("c.txt", "two");
		f.setLastModified(1000000000000L);
		// The timestamp is the same as before, so the cached "one" is returned though the file now
		// says "two".
		assertEquals("one", RuntimeSingleton.getFileContent("c.txt"));
		f.setLastModified(1000000005000L);
		assertEquals("two", RuntimeSingleton.getFileContent("c.txt"));
	}

	@Test
	void missingAndOutsideRoot() throws Exception {
		write("bad.html", "<j:include path=\"none.html\"/>");
		init();
		assertThrows(ResourceNotFoundException.class, () -> RuntimeSingleton.getFileContent("none.txt"));
		// A path climbing out of the root is refused just like a missing one.
		assertThrows(ResourceNotFoundException.class, () -> RuntimeSingleton.getFileContent("../a.txt"));
		assertThrows(ResourceNotFoundException.class, () -> RuntimeSingleton.getResource("bad.html", 3));
		// An include naming a missing file makes the whole read fail.
		assertThrows(ResourceNotFoundException.class, () -> RuntimeSingleton.getXHtmlFileContent("bad.html"));
	}
}
