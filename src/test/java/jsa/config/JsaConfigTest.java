/*
 * Loads Typesafe Config through JsaConfig and validates its jsa section. It loads first from
 * classpath resources and then from a file named by the config.file system property.
 */
package jsa.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.typesafe.config.ConfigException;

// reference.conf and application.conf are test resources
class JsaConfigTest {
	@Test
	void loadsFromTheClasspath() {
		JsaConfig c = new JsaConfig();
		assertEquals(8080, c.getConfig().getInt("jsa.port"));
		assertEquals("x", c.getConfig().getString("jsa.name"));
		c.checkValid("jsa");
	}

	@Test
	void loadsFromConfigFileAndChecksIt(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("a.conf");
		try {
			// Set before each JsaConfig is built so the constructor reads the temporary file.
			System.setProperty("config.file", file.toString());
			Files.writeString(file, "jsa { port = 9, name = y }");
			JsaConfig c = new JsaConfig();
			assertEquals(9, c.getConfig().getInt("jsa.port"));
			c.checkValid("jsa");
			// A list in place of the port number makes checkValid fail.
			Files.writeString(file, "jsa { port = [9], name = y }");
			assertThrows(ConfigException.ValidationFailed.class, () -> new JsaConfig().checkValid("jsa"));
		} finally {
			// Cleared in finally so later JsaConfig instances stop reading this file even if an
			// assertion fails.
			System.clearProperty("config.file");
		}
	}
}
