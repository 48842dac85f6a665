/*
 * Runs the image compressor and the scale-cropper on blank images written to fixed paths, then
 * checks the pixel sizes of what they produce.
 */
package jsa.compress;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

// the fixed paths d:/... and d:\... are files below the working directory
class ImageCompressTest {
	static void image(String path, int w, int h) throws Exception {
		// ImageIO.write fails when the folder is missing, so the parent is made first.
		new File(path).getAbsoluteFile().getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", new File(path));
	}

	static String size(String path) throws Exception {
		BufferedImage img = ImageIO.read(new File(path));
		return img.getWidth() + "x" + img.getHeight();
	}

	@Test
	void compressesAndCrops() throws Exception {
		image("d:/11.jpg", 400, 300);
		// Both extension spellings are written so each is present; on a file system that ignores
		// case they name a single file.
		image("d:/11.JPG", 400, 300);
		ImageCompress ic = new ImageCompress();
		ic.compress();
		ic.compress2();
		ic.compress3();
		ic.crop();
		// From a 400x300 input, three steps give 153x238 and compress3 gives 200x150, the input
		// halved.
		for (String out : new String[] { "d:/33.jpg", "d:/11_2.JPG", "d:/11_4.JPG" })
			assertEquals("153x238", size(out));
		assertEquals("200x150", size("d:/11_3.JPG"));
	}

	// the outputs' names end in a fresh guid: find and remove them
	static String scaleCrop(int w, int h) throws Exception {
		// With w of 0 no input is written, so the run starts without one.
		if (w > 0)
			image("d:\\a.JPG", w, h);
		new ImageScaleCrop().test();
		String s = "";
		// Outputs are matched by name prefix in the working directory, sized, then deleted so each
		// call only sees its own files.
		for (String prefix : new String[] { "d:\\temp", "d:\\big" })
			for (File f : new File(".").listFiles((d, n) -> n.startsWith(prefix))) {
				s += size(f.getPath()) + " ";
				f.delete();
			}
		return s;
	}

	@Test
	void scaleCropsTo96x114() throws Exception {
		// Each result lists the temp output, always 96x114, then the big one; a 1000x500 input
		// gives a 900x450 big output, and a 50x60 input leaves a single 50x60 file.
		assertEquals("96x114 300x200 ", scaleCrop(300, 200));
		assertEquals("96x114 200x400 ", scaleCrop(200, 400));
		assertEquals("96x114 900x450 ", scaleCrop(1000, 500));
		assertEquals("50x60 ", scaleCrop(50, 60));
		// The run leaves no input behind, which the empty last case depends on.
		assertFalse(new File("d:\\a.JPG").exists());
		assertEquals("", scaleCrop(0, 0)); // no input: its IOException is caught
	}
}
