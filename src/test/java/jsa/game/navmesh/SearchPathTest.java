/*
 * Builds a small Detour navigation mesh with Recast, writes it to a temporary file and loads it
 * through SearchPath once for the whole class. The tests then check path finding around a wall,
 * ground snapping and blocked-point queries, including points far off the mesh.
 */
package jsa.game.navmesh;

import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStream;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.recast4j.detour.MeshData;
import org.recast4j.detour.NavMeshBuilder;
import org.recast4j.detour.NavMeshDataCreateParams;
import org.recast4j.detour.io.MeshDataWriter;
import org.recast4j.recast.AreaModification;
import org.recast4j.recast.PolyMesh;
import org.recast4j.recast.PolyMeshDetail;
import org.recast4j.recast.RecastBuilder;
import org.recast4j.recast.RecastBuilderConfig;
import org.recast4j.recast.RecastConfig;
import org.recast4j.recast.RecastConstants.PartitionType;
import org.recast4j.recast.geom.SimpleInputGeomProvider;

import com.jme3.math.Vector3f;

class SearchPathTest {
	@TempDir
	static Path dir;
	static PathQuery query;

	/** A 40 x 40 floor at y = 0 with a wall along z = 20 from x = -1 to x = 30, written as one Detour tile. */
	@BeforeAll
	static void buildNavMesh() throws Exception {
		// Twelve vertices: the four floor corners, then the eight wall-box corners.
		float[] v = new float[36];
		float[] floor = { 0, 0, 0, 0, 0, 40, 40, 0, 40, 40, 0, 0 };
		System.arraycopy(floor, 0, v, 0, 12);
		for (int i = 0; i < 8; i++) {
			// The bits of i pick each corner: bit 0 chooses x -1 or 30, bit 1 height -1 or 3, and
			// bit 2 z 19.75 or 20.25, giving a wall 0.5 thick.
			v[12 + i * 3] = (i & 1) == 0 ? -1 : 30;
			v[13 + i * 3] = (i & 2) == 0 ? -1 : 3;
			v[14 + i * 3] = (i & 4) == 0 ? 19.75f : 20.25f;
		}
		// Six box faces, each four corner indices numbered within the box.
		int[] quads = { 0, 2, 6, 4, 1, 3, 7, 5, 0, 1, 5, 4, 2, 3, 7, 6, 0, 1, 3, 2, 4, 5, 7, 6 };
		int[] f = new int[6 + 36];
		int[] floorTris = { 0, 1, 2, 0, 2, 3 };
		System.arraycopy(floorTris, 0, f, 0, 6);
		for (int q = 0; q < 6; q++) {
			int[] t = { 0, 1, 2, 0, 2, 3 };
			for (int k = 0; k < 6; k++) {
				// Each quad splits into triangles 0-1-2 and 0-2-3, and adding 4 skips the floor
				// vertices, for 14 triangles in all.
				f[6 + q * 6 + k] = 4 + quads[q * 4 + t[k]];
			}
		}
		SimpleInputGeomProvider geom = new SimpleInputGeomProvider(v, f);
		// The tile parameters set below repeat the 0.3, 0.2, 2, 0.6 and 0.9 given here.
		RecastConfig cfg = new RecastConfig(PartitionType.WATERSHED, 0.3f, 0.2f, 2f, 0.6f, 0.9f, 45f, 8, 20, 12f,
				1.3f, 6, 6f, 1f, new AreaModification(1));
		RecastBuilderConfig bcfg = new RecastBuilderConfig(cfg, geom.getMeshBoundsMin(), geom.getMeshBoundsMax());
		RecastBuilder.RecastBuilderResult r = new RecastBuilder().build(geom, bcfg);
		PolyMesh pm = r.getMesh();
		PolyMeshDetail dm = r.getMeshDetail();
		NavMeshDataCreateParams p = new NavMeshDataCreateParams();
		p.verts = pm.verts;
		p.vertCount = pm.nverts;
		p.polys = pm.polys;
		p.polyAreas = pm.areas;
		p.polyFlags = new int[pm.npolys];
		// Every polygon gets flag 1.
		java.util.Arrays.fill(p.polyFlags, 1);
		p.polyCount = pm.npolys;
		p.nvp = pm.nvp;
		p.detailMeshes = dm.meshes;
		p.detailVerts = dm.verts;
		p.detailVertsCount = dm.nverts;
		p.detailTris = dm.tris;
		p.detailTriCount = dm.ntris;
		p.walkableHeight = 2f;
		p.walkableRadius = 0.6f;
		p.walkableClimb = 0.9f;
		p.bmin = pm.bmin;
		p.bmax = pm.bmax;
		p.cs = 0.3f;
		p.ch = 0.2f;
		p.buildBvTree = true;
		MeshData data = NavMeshBuilder.createNavMeshData(p);
		Path bin = dir.resolve("scene.bin");
		try (OutputStream out = Files.newOutputStream(bin)) {
			new MeshDataWriter().write(out, data, ByteOrder.LITTLE_ENDIAN, true);
		}
		// The query is built once and shared by both tests.
		query = new SearchPath(bin.toString()).getQuery();
	}

	@Test
	void findsPathAroundWallOnTheGround() {
		Vector3f goal = new Vector3f(10, 0, 30);
		List<Vector3f> path = query.findPath(new Vector3f(10, 0, 10), goal);
		// At least the start, a corner past the wall's end and the goal.
		assertTrue(path.size() >= 3, path.toString());
		// The wall spans x from -1 to 30 on a floor from 0 to 40, so the only way from z 10 to z
		// 30 passes x > 30.
		assertTrue(path.stream().anyMatch(p -> p.x > 30), path.toString());
		assertEquals(0, path.get(path.size() - 1).distance(goal), 0.5f);

		Vector3f onFloor = new Vector3f(10, 1, 10);
		// isBlock also writes the ground height into its argument, pulling y from 1 to about 0.
		assertFalse(query.isBlock(onFloor));
		assertEquals(0, onFloor.y, 0.3f);
		// A point off the floor counts as blocked.
		assertTrue(query.isBlock(new Vector3f(200, 0, 200)));

		Vector3f above = new Vector3f(25, 4, 5);
		// mapToGround moves the point about 4 units down onto the floor and returns true.
		assertTrue(query.mapToGround(above));
		assertEquals(new Vector3f(25, 0, 5).distance(above), 0, 0.3f);
	}

	@Test
	void noPolygonNear() {
		Vector3f far = new Vector3f(200, 0, 200);
		// An off-mesh start or goal yields an empty list, not null or an exception.
		assertTrue(query.findPath(far, new Vector3f(10, 0, 30)).isEmpty());
		assertTrue(query.findPath(new Vector3f(10, 0, 10), far).isEmpty());
		assertTrue(query.isBlock2(far));
		// A point 2 above the floor is not blocked for isBlock2.
		assertFalse(query.isBlock2(new Vector3f(10, 2, 10)));
		assertFalse(query.mapToGround(far));
		// On failure, mapToGround leaves the vector unchanged.
		assertEquals(new Vector3f(200, 0, 200), far);
	}
}
