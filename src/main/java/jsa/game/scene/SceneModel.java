/*
 * Holds a scene id that the constructor sets once and nothing changes afterwards.
 */
package jsa.game.scene;

/**
 * 场景数据
 */
public class SceneModel {
	private int sceneId;

	public SceneModel(int sceneId) {
		this.sceneId = sceneId;
	}

	public int getSceneId() {
		return sceneId;
	}
}
