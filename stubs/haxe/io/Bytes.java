// Stand-in for the Haxe Java target's haxe.io.Bytes, over a byte array.
package haxe.io;

public class Bytes {
	public int length;
	public byte[] b;

	public Bytes(int length, byte[] b) {
		this.length = length;
		this.b = b;
	}
}
