/*
 * Test routines that resize or crop a JPEG on disk, each in a different way. The three compress
 * variants all produce a 153 by 238 RGB image. One draws the stretched source and encodes it with
 * the JPEG codec. One scales with area averaging before writing through ImageIO. The third draws
 * the stretched source and writes it through ImageIO. crop cuts a half-width, half-height region
 * starting at offset 100,100. main runs only the area-averaging variant.
 */
package jsa.compress;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class ImageCompress {
	public void compress() throws Exception {
		File _file = new File("d:/11.jpg");
		Image src = ImageIO.read(_file);
		src.getWidth(null);
		src.getHeight(null);

		// Drawing into a fixed-size target stretches the source, so its aspect ratio is not kept.
		BufferedImage tag = new BufferedImage(153, 238, BufferedImage.TYPE_INT_RGB);
		tag.getGraphics().drawImage(src, 0, 0, 153, 238, null);

		FileOutputStream out = new FileOutputStream("d:/33.jpg");

		try {
			JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
			JPEGEncodeParam p = JPEGCodec.getDefaultJPEGEncodeParam(tag);
			// A quality of 0.95 keeps detail high, and true forces baseline quantization tables.
			p.setQuality(0.95F, true);
			encoder.encode(tag, p);
		} finally {
			out.close();
		}
	}

	public void compress3() throws Exception {
		File _file = new File("d:/11.jpg");
		Image image = ImageIO.read(_file);
		int width = 153;
		int height = 238;
		BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = bufferedImage.createGraphics();

		// Area averaging smooths the downscaled pixels, unlike the plain stretched draw used by
		// the other variants.
		graphics.drawImage(image.getScaledInstance(width, height, Image.SCALE_AREA_AVERAGING), 0, 0, null);

		ImageIO.write(bufferedImage, "JPEG", new File("d:/11_4.JPG"));
	}

	public void compress2() throws IOException {
		BufferedImage src = ImageIO.read(new File("d:/11.JPG"));
		BufferedImage dest = new BufferedImage(153, 238, BufferedImage.TYPE_INT_RGB);
		dest.getGraphics().drawImage(src, 0, 0, 153, 238, null);
		ImageIO.write(dest, "jpeg", new File("d:/11_2.JPG"));
	}

	public void crop() throws IOException {
		File _file = new File("d:/11.jpg");
		Image src = ImageIO.read(_file);
		int width = src.getWidth(null);
		int height = src.getHeight(null);

		int x = 100;
		int y = 100;

		// A 400 by 300 source, for example, gives a 200 by 150 region whose top-left corner is at
		// 100,100.
		ImageFilter filter = new CropImageFilter(x, y, width / 2, height / 2);
		ImageProducer producer = new FilteredImageSource(src.getSource(), filter);
		Image img = Toolkit.getDefaultToolkit().createImage(producer);
		img = new ImageIcon(img).getImage(); // waits until the crop is made, so its size is known

		width = img.getWidth(null);
		height = img.getHeight(null);

		BufferedImage dest = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		dest.getGraphics().drawImage(img, 0, 0, width, height, null);

		ImageIO.write(dest, "jpeg", new File("d:/11_3.JPG"));
	}

	public static void main(String[] args) throws Exception {
		ImageCompress test = new ImageCompress();

		test.compress3();
	}
}
