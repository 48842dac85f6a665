// Stand-in for the JDK's dropped com.sun.image.codec.jpeg API: the quality a JPEG is written at.
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {
	private float quality = 0.75F;

	public void setQuality(float quality, boolean forceBaseline) {
		this.quality = quality;
	}

	public float getQuality() {
		return quality;
	}
}
