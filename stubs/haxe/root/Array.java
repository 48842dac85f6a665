// Stand-in for the Haxe Java target's haxe.root.Array, over java.util.ArrayList.
package haxe.root;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Array<T> {
	public int length;
	private final List<T> items = new ArrayList<>();

	public Array() {
	}

	public Array(T[] _native) {
		items.addAll(Arrays.asList(_native));
		length = items.size();
	}

	public T __get(int idx) {
		// Indexes outside 0..length-1 throw here, whereas the Haxe Java target's Array returns
		// null.
		return items.get(idx);
	}

	public int push(T x) {
		items.add(x);
		return length = items.size();
	}
}
