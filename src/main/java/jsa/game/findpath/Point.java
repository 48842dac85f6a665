/*
 * A mutable 2-D point whose public double coordinates are read and written directly.
 */
package jsa.game.findpath;

/**
 * 平面坐标点
 */
public class Point {
	public double x;
	public double y;

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
