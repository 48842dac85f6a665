// Stand-in for the Haxe Java target's runtime helpers (haxe.lang.Runtime).
package haxe.lang;

public class Runtime {
	public static int toInt(Object obj) {
		return obj == null ? 0 : ((Number) obj).intValue();
	}

	public static double toDouble(Object obj) {
		return obj == null ? 0.0 : ((Number) obj).doubleValue();
	}
}
