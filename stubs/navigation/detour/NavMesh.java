// Stand-in for the Haxe Detour port's navigation.detour.NavMesh, over recast4j's NavMesh (one tile).
package navigation.detour;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.recast4j.detour.FindNearestPolyResult;
import org.recast4j.detour.io.MeshDataReader;

import navigation.evelyn.CBytesInput;

public class NavMesh {
	static final int MAX_VERTS_PER_POLY = 6;

	org.recast4j.detour.NavMesh mesh;
	private org.recast4j.detour.NavMeshQuery query;

	public void init(CBytesInput data, int flags) {
		try {
			mesh = new org.recast4j.detour.NavMesh(new MeshDataReader().read(data.buffer, MAX_VERTS_PER_POLY),
					MAX_VERTS_PER_POLY, flags);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		query = new org.recast4j.detour.NavMeshQuery(mesh);
	}

	public boolean nearToGround(double[] pos, double distance) {
		float d = (float) distance;
		FindNearestPolyResult r = nearest(pos, new float[] { d, d, d });
		if (r.getNearestRef() == 0) {
			return false;
		}
		float[] n = r.getNearestPos();
		double dx = n[0] - pos[0], dy = n[1] - pos[1], dz = n[2] - pos[2];
		return dx * dx + dy * dy + dz * dz <= distance * distance;
	}

	public boolean projectToGround(double[] pos) {
		FindNearestPolyResult r = nearest(pos, new float[] { 0.01f, 1e6f, 0.01f });
		if (r.getNearestRef() == 0 || !r.isOverPoly()) {
			return false;
		}
		pos[1] = r.getNearestPos()[1];
		return true;
	}

	private FindNearestPolyResult nearest(double[] pos, float[] halfExtents) {
		float[] center = { (float) pos[0], (float) pos[1], (float) pos[2] };
		return query.findNearestPoly(center, halfExtents, new QueryFilter()).result;
	}
}
