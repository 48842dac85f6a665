/*
 * Checks a sprite's bookkeeping: attribute updates, state flags, index-addressed behaviours and
 * buffs, keyed extra data, the users-in-vision list, position copying and rising ids. It then
 * walks one Attribute through every OptType to pin down how its parts combine.
 */
package jsa.game.sprite;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import jsa.game.scene.Position;

class SpriteTest {

	@Test
	void spriteKeepsAttributesStatesAndData() {
		Hero hero = new Hero();
		hero.addAttribute(new Attribute(1, 100));
		// The plain update changes the base number, 100 + 50 = 150, and the Percent update then
		// adds 10% of 150 to give 165.
		assertEquals(150, hero.updateAttributeValue(1, 50, INumberOperate.Add));
		assertEquals(165, hero.updateAttributeValue(1, 10, OptType.Percent, INumberOperate.Add));
		assertEquals(165, hero.getAttributeValue(1));

		hero.addState(SpriteState.Moving);
		hero.addState(SpriteState.Dead);
		hero.removeState(SpriteState.Moving);
		assertTrue(hero.containsState(SpriteState.Dead));
		assertFalse(hero.containsState(SpriteState.Moving));

		IBehavior walk = o -> Optional.of("walked");
		IBuff buff = o -> {};
		hero.addBehavior(walk);
		hero.addBuff(buff);
		hero.addOtherData(7, "gold");
		assertSame(walk, hero.getBehavior(0));
		assertEquals(List.of(walk), hero.getBehaviors());
		assertSame(buff, hero.getBuff(0));
		assertEquals("gold", hero.getOtherData(7));
		// Each removal returns the removed item.
		assertSame(walk, hero.removeBehavior(0));
		assertSame(buff, hero.removeBuff(0));
		assertEquals("gold", hero.removeOtherData(7));
		assertTrue(hero.getBehaviors().isEmpty() && hero.getBuffs().isEmpty());
		assertNull(hero.getOtherData(7));

		Hero other = new Hero(), third = new Hero();
		hero.addUserInVision(other);
		hero.addUserInVision(third);
		// Adding other again does not duplicate it, and the order of first addition is kept.
		hero.addUserInVision(other);
		assertEquals(Arrays.asList(other, third), hero.getUsersInVision());
		assertTrue(hero.removeUserInVision(other));
		assertFalse(hero.removeUserInVision(other));

		Position p = new Position();
		p.setX(1);
		p.setY(2);
		p.setZ(3);
		p.getDirection().set(0, 1, 0);
		hero.setPosition(p);
		// setPosition keeps a copy, yet the coordinates and direction carry over.
		assertNotSame(p, hero.getPosition());
		assertEquals(2, hero.getPosition().getY());
		assertEquals(3, hero.getPosition().getZ());
		assertEquals(1, hero.getPosition().getDirection().getY());
		int id = hero.getIncrementId();
		assertTrue(hero.getIncrementId() > id);
	}

	@Test
	void attributeUpdatesEachPart() {
		Attribute a = new Attribute(1, 100);
		// From base 100, Percent 10 gives 110.
		assertEquals(110, a.update(10, OptType.Percent, INumberOperate.Add));
		// AdditionalPercent 20 adds 20% of the base 100, not of 110, giving 130.
		assertEquals(130, a.update(20, OptType.AdditionalPercent, INumberOperate.Add));
		assertEquals(137, a.update(7, OptType.AdditionalNumber, INumberOperate.Add));
		// The original result leaves out the additional parts: 100 * 1.10.
		assertEquals(110, a.getOriginalResultValue());
		// Mul doubles the base to 200, so 200 * 1.10 = 220, plus 20% of 200 (40), plus 7, gives
		// 267.
		assertEquals(267, a.update(2, OptType.Number, INumberOperate.Mul));
		assertEquals(220, a.getOriginalResultValue());
		// Dividing by 2 brings the base back to 100: 110 + 20 + 7 = 137.
		assertEquals(137, a.update(2, INumberOperate.Div));
		// Percent drops from 10 to 5: 105 + 20 + 7 = 132.
		assertEquals(132, a.update(5, OptType.Percent, INumberOperate.Sub));
		assertEquals(105, a.getOriginalResultValue());
		// AdditionalNumber falls from 7 to 2: 105 + 20 + 2 = 127.
		assertEquals(127, a.update(5, OptType.AdditionalNumber, INumberOperate.Sub));
		// A zero divisor surfaces as ArithmeticException.
		assertThrows(ArithmeticException.class, () -> a.update(0, INumberOperate.Div));
	}
}
