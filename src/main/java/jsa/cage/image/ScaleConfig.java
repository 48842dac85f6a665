/*
 * Holds x and y scale factors, each stored as its absolute value capped at 1; the defaults are 1,
 * and an input of -2 becomes 1.
 */
package jsa.cage.image;

public class ScaleConfig {
	private final float x;
	private final float y;

	public ScaleConfig() {
		this(1.0F, 1.0F);
	}

	public ScaleConfig(float x, float y) {
		this.x = Math.min(Math.abs(x), 1.0F);
		this.y = Math.min(Math.abs(y), 1.0F);
	}

	public float getX() {
		return this.x;
	}

	public float getY() {
		return this.y;
	}
}
