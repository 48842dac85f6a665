/*
 * Makes a fixed-size thumbnail from an image file by scaling it to cover the target and
 * center-cropping the excess. If the source already fits inside the target box, it is moved
 * unchanged to the output name. Otherwise createBigImage writes a copy at most 900 pixels wide and
 * returns it. That image is scaled so that it just covers the target size, cropImage trims the
 * centered overflow, and createFile writes the result in the format named by the file extension.
 */
package jsa.compress;

import com.sun.image.codec.jpeg.ImageFormatException;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import jsa.id.GuidGenerator;

public class ImageScaleCrop {
	private Image cropImage(Image src, int x, int y, int width, int height)
			throws ImageFormatException, IOException {
		ImageFilter filter = new CropImageFilter(x, y, width, height);
		ImageProducer producer = new FilteredImageSource(src.getSource(), filter);
		Image img = Toolkit.getDefaultToolkit().createImage(producer);
		producer = null;
		filter = null;
		return img;
	}

	private void createFile(Image src, String lastfile)
			throws ImageFormatException, IOException {
		src = new ImageIcon(src).getImage(); // waits until a scaled or cropped image is made, so its size is known
		int width = src.getWidth(null);
		int height = src.getHeight(null);

		BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = bufferedImage.createGraphics();

		graphics.drawImage(src, 0, 0, null);

		// The format name is the text after the last dot, so a .JPG target is written with format
		// JPG.
		ImageIO.write(bufferedImage, lastfile.substring(lastfile.lastIndexOf('.') + 1), new File(
				lastfile));
		graphics = null;
		bufferedImage = null;
	}

	private Image createBigImage(Image src, String target) throws ImageFormatException, IOException {
		int width = src.getWidth(null);
		int height = src.getHeight(null);

		if (width > 900) {
			Image scalesrc = null;
			// Height keeps the aspect ratio, so 1800 by 1200 becomes 900 by 600.
			height = (int) (height * 900 * 1.0F / width);
			scalesrc = src.getScaledInstance(900, height, Image.SCALE_AREA_AVERAGING);

			createFile(scalesrc, target);
			return scalesrc;
		}
		createFile(src, target);
		return src;
	}

	public void test() {
		int targetWidth = 96;
		int targetHeight = 114;

		File _file = new File("d:\\a.JPG");
		if (_file == null) {
			return;
		}
		String fileName = _file.getName();
		String suffix = fileName.substring(fileName.lastIndexOf('.'));
		String targetFile = new GuidGenerator().getGuid();
		
		String bigFile = "d:\\big" + targetFile + suffix;
		String lastfile = "d:\\temp" + targetFile + suffix;

		try {
			Image src = ImageIO.read(_file);
			int width = src.getWidth(null);
			int height = src.getHeight(null);

			if ((width <= targetWidth) && (height <= targetHeight)) {
				Files.move(_file.toPath(), new File(lastfile).toPath());
				return;
			}
			
			src = createBigImage(src, bigFile);
			width = src.getWidth(null);
			height = src.getHeight(null);

			// Ratios of current to target size; dividing by the smaller ratio keeps both sides at
			// or above the target.
			float scaleW = width * 1.0F / targetWidth;
			float scaleH = height * 1.0F / targetHeight;

			if ((width > targetWidth) && (height > targetHeight)) {
				if (scaleW > scaleH) {
					height = targetHeight;
					// Against a 96 by 114 target, a 900 by 600 image has scaleW 9.375 and scaleH
					// about 5.26, so it becomes about 171 by 114.
					width = (int) (width / scaleH);
				} else {
					width = targetWidth;
					height = (int) (height / scaleW);
				}
				src = src.getScaledInstance(width, height, Image.SCALE_AREA_AVERAGING);
			}

			int x = 0;
			int y = 0;

			// Only the overflowing axis is cropped, trimmed equally from both ends; a width of 171
			// gives x of 37 and a width of 96.
			if (height > targetHeight) {
				y = (int) ((height - targetHeight) * 1.0F / 2.0F);
				height = targetHeight;
			} else {
				x = (int) ((width - targetWidth) * 1.0F / 2.0F);
				width = targetWidth;
			}
			src = cropImage(src, x, y, width, height);

			createFile(src, lastfile);
		} catch (ImageFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		ImageScaleCrop test = new ImageScaleCrop();
		test.test();
	}
}
