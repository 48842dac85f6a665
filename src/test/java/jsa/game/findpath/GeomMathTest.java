/*
 * Checks the geometry helpers used for path finding: segment intersection, the crossing point of
 * two lines, triangle and polygon areas, and Node distance and cloning. Coordinates are chosen so
 * each expected value can be worked out on paper.
 */
package jsa.game.findpath;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class GeomMathTest {

	static Point p(double x, double y) {
		return new Point(x, y);
	}

	@Test
	void segmentsAreasAndNodes() throws Exception {
		Point a = p(0, 0), b = p(100, 100), c = p(0, 100), d = p(100, 0);
		assertTrue(GeomMath.isIntersect(a, b, c, d));
		assertTrue(GeomMath.isIntersect2(a, b, c, d));
		// The diagonals of the 100 by 100 square cross at its centre.
		Point x = GeomMath.getAcrossPoint(a, b, c, d, false);
		assertEquals(50, x.x, 1e-9);
		assertEquals(50, x.y, 1e-9);
		// A right triangle with legs 4 and 3 has area 6; getTriangleArea2 takes the side lengths
		// 3, 4, 5 instead of points.
		assertEquals(6, GeomMath.getTriangleArea(a, p(4, 0), p(0, 3)), 1e-9);
		assertEquals(6, GeomMath.getTriangleArea2(3, 4, 5), 1e-9);
		// A 4 by 4 square (16) under a roof peaking at (2,6) (4) gives 20.
		assertEquals(20, GeomMath.getPolyArea(Arrays.asList(a, p(4, 0), p(4, 4), p(2, 6), p(0, 4))), 1e-9);

		Node n = new Node(), m = new Node();
		m.x = 3;
		m.y = 4;
		m.isSafe = true;
		m.links.add(new Link());
		// The 3-4-5 distance is also stored in the calling node's distance field.
		assertEquals(5, n.getDistanceTo(m), 1e-9);
		assertEquals(5, n.distance, 1e-9);
		Node copy = m.clone();
		assertTrue(copy.x == 3 && copy.y == 4 && copy.isSafe && copy.walkable);
		assertEquals(m.links, copy.links);
		// Clone puts the links into a new list with equal contents.
		assertNotSame(m.links, copy.links);
	}

	@Test
	void parallelAndTouchingSegments() {
		Point a = p(0, 0), b = p(100, 100);
		assertFalse(GeomMath.isIntersect(p(0, 0), p(100, 0), p(0, 50), p(100, 50)));
		assertFalse(GeomMath.isIntersect(a, b, p(0, 10), p(90, 100)));
		// (0,100)-(40,60) lies on x+y=100 but stops before reaching the diagonal at (50,50).
		assertFalse(GeomMath.isIntersect(a, b, p(0, 100), p(40, 60)));
		// Sharing endpoint b counts as an intersection for isIntersect but not for isIntersect2,
		// and neither does sharing a with a collinear segment.
		assertTrue(GeomMath.isIntersect(a, b, b, p(200, 0)));
		assertFalse(GeomMath.isIntersect2(a, b, b, p(200, 0)));
		assertFalse(GeomMath.isIntersect2(a, b, p(50, 50), a));
	}

	@Test
	void segmentsWithCoordinatesInTheThousands() {
		assertTrue(GeomMath.isIntersect(p(0, 0), p(1000, 1000), p(0, 1000), p(1000, 0)));
		assertTrue(GeomMath.acrossAble(p(500, 500), p(0, 1000), p(200, 1000), p(500, 0), p(500, 100)));
	}

	@Test
	void acrossPointOfVerticalAndApartLines() {
		Point a = p(0, 0), b = p(100, 100), v1 = p(30, -10), v2 = p(30, 200);
		// A vertical segment has no finite slope, yet the result is the same whichever argument
		// pair holds it.
		Point x = GeomMath.getAcrossPoint(v1, v2, a, b, false);
		assertEquals(30, x.x, 1e-9);
		assertEquals(30, x.y, 1e-9);
		x = GeomMath.getAcrossPoint(a, b, v1, v2, false);
		assertEquals(30, x.x, 1e-9);
		assertEquals(30, x.y, 1e-9);
		Point c = p(0, 100), e = p(40, 60);
		// The two lines meet at (50,50), outside both segments: false gives null, while true
		// accepts the crossing of the extended lines, even beyond the short (0,0)-(10,10).
		assertNull(GeomMath.getAcrossPoint(a, b, c, e, false));
		x = GeomMath.getAcrossPoint(a, p(10, 10), c, e, true);
		assertEquals(50, x.x, 1e-9);
		assertEquals(50, x.y, 1e-9);
	}

	@Test
	void triangleWithVerticesOffTheCorners() {
		Point a = p(0, 0);
		assertEquals(8, GeomMath.getTriangleArea(a, p(4, 2), p(0, 4)), 1e-9);
		// By the shoelace formula, |4*3 - 4*1| / 2 = 4, and the rotated order below gives the
		// same.
		assertEquals(4, GeomMath.getTriangleArea(a, p(4, 4), p(1, 3)), 1e-9);
		assertEquals(4, GeomMath.getTriangleArea(p(1, 3), a, p(4, 4)), 1e-9);
		assertEquals(7, GeomMath.getTriangleArea(a, p(4, 2), p(1, 4)), 1e-9);
		// These vertices run clockwise, a signed area of -7.5, and the result is still positive.
		assertEquals(7.5, GeomMath.getTriangleArea(p(4, 1), a, p(1, 4)), 1e-9);
	}

	@Test
	void acrossAble() {
		Point cn = p(50, 50);
		// Moving the second point from (20,100) to (100,100) turns the result false.
		assertTrue(GeomMath.acrossAble(cn, p(0, 100), p(20, 100), p(50, 0), p(50, 10)));
		assertFalse(GeomMath.acrossAble(cn, p(0, 100), p(100, 100), p(50, 0), p(50, 10)));
	}
}
