package jsa.game.sprite;

import jsa.event.Event;
import jsa.game.scene.Scene;

/** A sprite as callers write one over BaseSprite. */
class Hero extends BaseSprite {
	private Scene scene;

	/**
	 * changeState and update do nothing; only the scene is stored.
	 */
	@Override
	public void changeState(Event event) {
	}

	@Override
	public Scene getScene() {
		return scene;
	}

	@Override
	public void setScene(Scene scene) {
		this.scene = scene;
	}

	@Override
	public void update(int currMs) {
	}
}
