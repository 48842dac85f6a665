// Stand-in for the Haxe Detour port's navigation.evelyn.CBytesInput (a reader over haxe.io.Bytes).
package navigation.evelyn;

import java.nio.ByteBuffer;

import haxe.io.Bytes;

public class CBytesInput {
	public final ByteBuffer buffer;

	public CBytesInput(Bytes b, Object pos, Object len) {
		int p = pos == null ? 0 : ((Number) pos).intValue();
		int l = len == null ? b.length - p : ((Number) len).intValue();
		buffer = ByteBuffer.wrap(b.b, p, l).slice();
	}
}
