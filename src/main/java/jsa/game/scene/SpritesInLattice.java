/*
 * Groups sprites by integer lattice index. Each index gets its own synchronized list the first
 * time something is added to it. Reads hand back copies, so callers can iterate over or change the
 * result without touching the stored lists.
 */
package jsa.game.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按格子索引存放的精灵
 */
public class SpritesInLattice<T> {
	private Map<Integer, List<T>> lattices = new ConcurrentHashMap<>();

	public List<T> getSpritesByIndex(int index) {
		List<T> sprites = lattices.get(index);
		return sprites == null ? new ArrayList<>() : new ArrayList<>(sprites);
	}

	public void add(int index, T sprite) {
		lattices.computeIfAbsent(index, k -> Collections.synchronizedList(new ArrayList<>())).add(sprite);
	}

	/**
	 * Returns false when the index was never used or the sprite is not in it; a list left empty by
	 * removal stays in the map.
	 */
	public boolean remove(int index, T sprite) {
		List<T> sprites = lattices.get(index);
		return sprites != null && sprites.remove(sprite);
	}
}
