// Stand-in for the Haxe Detour port's navigation.Array3_Float (an x, y, z vector).
package navigation;

public class Array3_Float {
	public double x;
	public double y;
	public double z;

	public Array3_Float(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
