// Stand-in for the Haxe Detour port's navigation.detour.NavMeshQuery, over recast4j's NavMeshQuery.
package navigation.detour;

import java.util.ArrayList;
import java.util.List;

import org.recast4j.detour.FindNearestPolyResult;
import org.recast4j.detour.Result;
import org.recast4j.detour.StraightPathItem;

import haxe.root.Array;
import navigation.Array3_Float;
import navigation.evelyn.Wrapper_Int;

public class NavMeshQuery {
	private static final int MAX_STRAIGHT_PATH = 256;

	private final org.recast4j.detour.NavMesh mesh;
	private final org.recast4j.detour.NavMeshQuery query;

	/**
	 * maxNodes is ignored here, whereas Detour uses it to size the node pool a path search may
	 * use.
	 */
	public NavMeshQuery(NavMesh navMesh, int maxNodes) {
		mesh = navMesh.mesh;
		query = new org.recast4j.detour.NavMeshQuery(mesh);
	}

	public Status findNearestPoly(Array3_Float center, Array3_Float halfExtents, QueryFilter filter, Wrapper_Int nearestRef,
			Array3_Float nearestPt) {
		Result<FindNearestPolyResult> r = query.findNearestPoly(floats(center), floats(halfExtents), filter);
		nearestRef.value = 0;
		if (r.failed()) {
			return Status.Failure;
		}
		nearestRef.value = toInt(r.result.getNearestRef());
		if (nearestRef.value != 0) {
			float[] p = r.result.getNearestPos();
			nearestPt.x = p[0];
			nearestPt.y = p[1];
			nearestPt.z = p[2];
		}
		return Status.Success;
	}

	public Status findPath(int startRef, int endRef, Array3_Float startPos, Array3_Float endPos, QueryFilter filter, Array path) {
		Result<List<Long>> r = query.findPath(toRef(startRef), toRef(endRef), floats(startPos), floats(endPos), filter);
		if (r.result != null) {
			for (long ref : r.result) {
				path.push(toInt(ref));
			}
		}
		return Status.of(r.status);
	}

	public Status findStraightPath(Array3_Float startPos, Array3_Float endPos, Array path, Array straightPath,
			Array straightPathFlags, Array straightPathRefs, int options) {
		List<Long> refs = new ArrayList<>();
		for (int i = 0; i < path.length; i++) {
			refs.add(toRef(haxe.lang.Runtime.toInt(path.__get(i))));
		}
		Result<List<StraightPathItem>> r = query.findStraightPath(floats(startPos), floats(endPos), refs,
				MAX_STRAIGHT_PATH, options);
		if (r.result != null) {
			for (StraightPathItem item : r.result) {
				for (float v : item.getPos()) {
					straightPath.push((double) v);
				}
				straightPathFlags.push(item.getFlags());
				straightPathRefs.push(toInt(item.getRef()));
			}
		}
		return Status.of(r.status);
	}

	private static float[] floats(Array3_Float v) {
		return new float[] { (float) v.x, (float) v.y, (float) v.z };
	}

	// recast4j's poly refs are 64-bit; the port's are ints: 1 + the poly's index in the single tile, 0 for none.
	private int toInt(long ref) {
		return ref == 0 ? 0 : (int) (ref - mesh.getPolyRefBase(mesh.getTile(0))) + 1;
	}

	private long toRef(int ref) {
		return ref == 0 ? 0 : mesh.getPolyRefBase(mesh.getTile(0)) + ref - 1;
	}
}
