/*
 * Checks that Grid links each walkable node only to its walkable horizontal and vertical
 * neighbours. It also checks that clone copies the node flags into new node objects.
 */
package jsa.game.astar;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GridTest {

	@Test
	void linksWalkableNeighboursOnly() {
		// Four columns by three rows, addressed as getNode(x, y).
		Grid grid = new Grid(4, 3);
		grid.setWalkable(1, 0, false);
		grid.setWalkable(2, 1, false);
		grid.initNodeLinks();
		// (1,1) loses the blocked (1,0) and (2,1), and (0,0) gets no diagonal link to (1,1).
		assertEquals("[x:1 y:2, x:0 y:1]", grid.getNode(1, 1).links.toString());
		assertEquals("[x:0 y:1]", grid.getNode(0, 0).links.toString());
		assertEquals("[x:2 y:2, x:3 y:1]", grid.getNode(3, 2).links.toString());
		assertTrue(grid.getNode(1, 0).links.isEmpty());
		assertTrue(grid.getNode(2, 1).links.isEmpty());
		// A second call rebuilds the links instead of adding to them.
		grid.initNodeLinks();
		assertEquals(2, grid.getNode(1, 1).links.size());
	}

	@Test
	void cloneKeepsFlags() {
		Grid grid = new Grid(4, 3);
		grid.setWalkable(3, 2, false);
		grid.getNode(0, 1).walkable2 = false;
		grid.getNode(2, 0).isSafe = true;
		Grid copy = grid.clone();
		assertFalse(copy.getNode(3, 2).walkable);
		assertFalse(copy.getNode(0, 1).walkable2);
		assertTrue(copy.getNode(2, 0).isSafe);
		assertTrue(copy.getNode(1, 1).walkable && copy.getNode(1, 1).walkable2 && !copy.getNode(1, 1).isSafe);
		// Nodes are copied, not shared.
		assertNotSame(grid.getNode(2, 0), copy.getNode(2, 0));
	}
}
