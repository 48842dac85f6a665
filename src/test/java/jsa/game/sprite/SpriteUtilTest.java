/*
 * Checks SpriteUtil's lookups of heroes held in a scene's tile lattice. The tiles come from the
 * looking hero's SpriteVision: those in view, and those a move brings in or takes out. It also
 * covers concurrent adds and the empty results when scene, vision or lattice is absent.
 */
package jsa.game.sprite;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import jsa.game.scene.Scene;
import jsa.game.scene.SceneModel;
import jsa.game.scene.SpritesInLattice;
import jsa.game.vision.SpriteVision;

class SpriteUtilTest {

	@Test
	void spritesInViewAndMovedInAndOut() {
		Scene scene = new Scene(new SceneModel(1), Hero.class);
		SpritesInLattice<Hero> lattice = scene.getSpritesInLattice(Hero.class);
		Hero near = new Hero(), left = new Hero(), right = new Hero(), far = new Hero(), gone = new Hero();
		lattice.add(45, near);
		lattice.add(44, left);
		lattice.add(47, right);
		lattice.add(99, far);
		lattice.add(46, gone);
		// Tile 46 is emptied again, so gone may appear in no later list, even though 46 comes into
		// view.
		assertTrue(lattice.remove(46, gone));

		Hero hero = new Hero();
		hero.setScene(scene);
		hero.setVision(new SpriteVision(10, 10, 100, 100, 1));
		hero.getVision().init(55, 55);
		// Tile 55 (column 5, row 5) with range 1 sees columns 4 to 6 of rows 4 to 6, so tiles 44
		// and 45 show, while 47 and 99 do not; results follow tile order.
		assertEquals(List.of(left, near), SpriteUtil.getUserModelsInView(hero, Hero.class));
		hero.getVision().updateIndex(65, 55);
		assertEquals(List.of(near, right), SpriteUtil.getUserModelsInView(hero, Hero.class));
		// The move makes tile 56 the centre: column 7 (47, 57, 67) comes in, bringing right, and
		// column 4 (44, 54, 64) goes out, taking left.
		assertEquals(List.of(right), SpriteUtil.getUserModelsMoveIn(hero, Hero.class));
		assertEquals(List.of(left), SpriteUtil.getUserModelsMoveOut(hero, Hero.class));
	}

	@Test
	void latticeTakesSpritesFromTwoThreads() throws Exception {
		SpritesInLattice<Hero> lattice = new SpritesInLattice<>();
		Hero hero = new Hero();
		Runnable adds = () -> {
			for (int i = 0; i < 100000; i++)
				lattice.add(1, hero);
		};
		Thread other = new Thread(adds);
		other.start();
		adds.run();
		other.join();
		// Both threads add the same hero; 200000 shows that duplicates are kept and that no add is
		// lost.
		assertEquals(200000, lattice.getSpritesByIndex(1).size());
	}

	@Test
	void emptyWithoutSceneVisionOrLattice() {
		Hero hero = new Hero();
		assertTrue(SpriteUtil.getUserModelsInView(hero, Hero.class).isEmpty());
		assertTrue(SpriteUtil.getUserModelsMoveIn(hero, Hero.class).isEmpty());
		assertTrue(SpriteUtil.getUserModelsMoveOut(hero, Hero.class).isEmpty());
		// This scene is given no Hero class, so there is no hero lattice to read.
		hero.setScene(new Scene(new SceneModel(2)));
		assertTrue(SpriteUtil.getUserModelsInView(hero, Hero.class).isEmpty());
		hero.setVision(new SpriteVision(10, 10, 100, 100, 1));
		hero.getVision().init(5, 5);
		assertTrue(SpriteUtil.getUserModelsInView(hero, Hero.class).isEmpty());
		assertTrue(SpriteUtil.getUserModelsMoveIn(hero, Hero.class).isEmpty());
	}
}
