/*
 * Test program that draws one captcha for a freshly generated token and writes the image to a
 * fixed file. It then prints the token together with the image's byte length.
 */
package jsa.cage;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class TestCage {
	public static void main(String[] s) throws Exception {
		GCage cage = new GCage();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		OutputStream os = new FileOutputStream("e:/testcg2.jpg", false);
		String str = cage.getTokenGenerator().next();
		try {
			cage.draw(str, bos);
			bos.writeTo(os);
		} finally {
			os.close();
			bos.close();
		}
		System.out.println(str + ",len=" + bos.toByteArray().length);
	}
}
