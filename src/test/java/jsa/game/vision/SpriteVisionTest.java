/*
 * Checks SpriteVision's tile sets on a grid: the tiles in range of a point, clipped at the scene
 * edges, and the tiles a move brings in or takes out, in the order the class lists them.
 */
package jsa.game.vision;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class SpriteVisionTest {

	// a 100x100 scene of 10x10 tiles, index = column + 10 * row
	SpriteVision v = new SpriteVision(10, 10, 100, 100, 1);

	/**
	 * The target tile must differ from the start tile, so updateIndex has to return true before
	 * both lists are compared.
	 */
	void move(int fromX, int fromY, int toX, int toY, List<Integer> in, List<Integer> out) {
		v.init(fromX, fromY);
		assertTrue(v.updateIndex(toX, toY));
		assertEquals(in, v.getMoveInIndexes());
		assertEquals(out, v.getMoveOutIndexes());
	}

	@Test
	void visibleTilesAndTilesMovedInAndOut() {
		v.init(55, 55);
		assertEquals(List.of(44, 45, 46, 54, 55, 56, 64, 65, 66), v.getVisionIndexes());
		v.init(0, 0);
		assertEquals(List.of(0, 1, 10, 11), v.getVisionIndexes());
		v.init(99, 99);
		assertEquals(List.of(88, 89, 98, 99), v.getVisionIndexes());
		v.init(55, 0);
		assertEquals(List.of(4, 5, 6, 14, 15, 16), v.getVisionIndexes());
		// (59, 9) lies in tile 5, the same tile as (55, 0), so nothing changes and updateIndex
		// returns false.
		assertFalse(v.updateIndex(59, 9));

		move(55, 55, 65, 55, List.of(47, 57, 67), List.of(44, 54, 64));
		move(55, 55, 55, 65, List.of(74, 75, 76), List.of(44, 45, 46));
		// A diagonal move lists the new or old row first, then the rest of the column: 75, 76, 77,
		// then 57, 67.
		move(55, 55, 65, 65, List.of(75, 76, 77, 57, 67), List.of(44, 45, 46, 54, 64));
		move(55, 55, 45, 45, List.of(33, 34, 35, 43, 53), List.of(64, 65, 66, 46, 56));
	}

	@Test
	void movesAtTheBorderAndFar() {
		// Going from tile 0 to tile 1 keeps column 0 in range, so nothing leaves and only 2 and 12
		// enter.
		move(5, 5, 15, 5, List.of(2, 12), List.of());
		move(95, 95, 85, 85, List.of(77, 78, 79, 87, 97), List.of());
		move(55, 55, 75, 55, List.of(48, 58, 68, 47, 57, 67), List.of(44, 54, 64, 45, 55, 65));
		move(55, 55, 45, 65, List.of(73, 74, 75, 53, 63), List.of(44, 45, 46, 56, 66));
	}

	@Test
	void initOutsideTheSceneThrows() {
		assertThrows(IllegalArgumentException.class, () -> v.init(-1, 5));
		assertThrows(IllegalArgumentException.class, () -> v.init(5, 101));
		assertThrows(IllegalArgumentException.class, () -> v.init(100, 50));
		assertThrows(IllegalArgumentException.class, () -> v.init(50, 100));
	}
}
