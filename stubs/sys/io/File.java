// Stand-in for the Haxe Java target's sys.io.File, over java.nio.file.Files.
package sys.io;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import haxe.io.Bytes;

public class File {
	public static Bytes getBytes(String path) {
		try {
			byte[] b = Files.readAllBytes(Paths.get(path));
			return new Bytes(b.length, b);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
