/*
 * Holds a mutable x, y, z location and a facing vector. getDirection returns the held Vector3f
 * itself, so callers change the facing by mutating that vector in place.
 */
package jsa.game.scene;

import com.jme3.math.Vector3f;

/**
 * 位置与朝向
 */
public class Position {
	private float x;
	private float y;
	private float z;
	/**朝向*/
	private Vector3f direction = new Vector3f();

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getZ() {
		return z;
	}

	public void setZ(float z) {
		this.z = z;
	}

	public Vector3f getDirection() {
		return direction;
	}
}
