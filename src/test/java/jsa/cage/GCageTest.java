/*
 * Checks that two generated tokens differ, that drawing one gives bytes ImageIO reads back as an
 * image 200 pixels wide, and that a roulette built with no candidates throws.
 */
package jsa.cage;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class GCageTest {
	@Test
	void drawsRandomTokensIntoJpegs() throws Exception {
		GCage cage = new GCage();
		// Both tokens come from the same generator, so the assertion checks that successive calls
		// differ.
		String a = cage.getTokenGenerator().next(), b = cage.getTokenGenerator().next();
		assertNotEquals(a, b);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		cage.draw(a, out);
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(200, img.getWidth());
	}

	@Test
	void rouletteNeedsCandidates() {
		assertThrows(IllegalArgumentException.class, () -> new ObjectRoulette<String>(new Random()));
	}
}
