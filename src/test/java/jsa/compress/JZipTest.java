/*
 * Round-trips bytes through the file, in-memory zip and raw deflate helpers. It also checks that
 * unzipFile writes entries under the working directory, skipping names that climb out of it and
 * creating folders for nested names.
 */
package jsa.compress;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.DataFormatException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

class JZipTest {
	@Test
	void givesBackTheInput() throws Exception {
		// Empty input, a repetitive mixed-script text and a short non-ASCII string cover the
		// zero-length, compressible and multi-byte cases.
		for (String s : new String[] { "", "jsa zip 压缩 ".repeat(50), "压缩" }) {
			byte[] in = s.getBytes(StandardCharsets.UTF_8);
			Files.write(Path.of("in"), in);
			JZip.zipFile("in", "in.zip");
			JZip.unzipFile("in.zip"); // its entry is "temp"
			assertArrayEquals(in, Files.readAllBytes(Path.of("temp")));
			assertArrayEquals(in, JZip.unzip(JZip.zip(in)));
			// flater is given the original length to inflate into.
			assertArrayEquals(in, JZip.flater(JZip.deflater(in), in.length));
		}
		// Eight zero bytes are not a valid zlib stream, and the failure comes out as
		// DataFormatException.
		assertThrows(DataFormatException.class, () -> JZip.flater(new byte[8], 1));
	}

	@Test
	void unzipFileSkipsEntriesOutsideTheWorkingDirectory() throws Exception {
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream("slip.zip"))) {
			for (String name : new String[] { "../slip", "kept" }) {
				zos.putNextEntry(new ZipEntry(name));
				// Each entry gets one byte so both would be real files.
				zos.write(1);
			}
		}
		JZip.unzipFile("slip.zip");
		assertTrue(new File("kept").exists());
		// ../slip would resolve to the parent of the working directory.
		assertFalse(new File("../slip").exists());
	}

	@Test
	void unzipFileMakesFolders() throws Exception {
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream("dirs.zip"))) {
			// The nested sub folder has no entry of its own, so unzipFile must create it before
			// writing f.
			zos.putNextEntry(new ZipEntry("dir/"));
			zos.putNextEntry(new ZipEntry("dir/sub/f"));
			zos.write(1);
		}
		JZip.unzipFile("dirs.zip");
		assertArrayEquals(new byte[] { 1 }, Files.readAllBytes(Path.of("dir/sub/f")));
	}
}
