/*
 * Pairs a SceneModel with one SpritesInLattice container per sprite class passed to the
 * constructor, and looks each container up by its exact class.
 */
package jsa.game.scene;

import java.util.HashMap;
import java.util.Map;

/**
 * 场景, 按精灵类型持有格子中的精灵
 */
public class Scene {
	private SceneModel sceneModel;
	private Map<Class<?>, SpritesInLattice<?>> spritesInLattice = new HashMap<>();

	public Scene(SceneModel sceneModel, Class<?>... spriteClasses) {
		this.sceneModel = sceneModel;
		for (Class<?> cls : spriteClasses) {
			spritesInLattice.put(cls, new SpritesInLattice<>());
		}
	}

	public SceneModel getSceneModel() {
		return sceneModel;
	}

	@SuppressWarnings("unchecked")
	public <T> SpritesInLattice<T> getSpritesInLattice(Class<T> cls) {
		// Returns null for any class not passed to the constructor; a subclass does not match its
		// parent's entry.
		return (SpritesInLattice<T>) spritesInLattice.get(cls);
	}
}
