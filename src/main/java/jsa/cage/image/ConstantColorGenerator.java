/*
 * Color generator that returns the same color, set at construction, on every call.
 */
package jsa.cage.image;

import java.awt.Color;

import jsa.cage.IGenerator;

public class ConstantColorGenerator implements IGenerator<Color> {
	private final Color color;

	public ConstantColorGenerator(Color color) {
		this.color = color;
	}

	public Color next() {
		return this.color;
	}
}
