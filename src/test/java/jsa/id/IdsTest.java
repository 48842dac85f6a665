/*
 * Checks three id sources: GuidGenerator strings, JsaIdGenerator longs that pack a server id with
 * the current second and a counter, and refundable ints from RefundIdGenerator and UniqueIdUtil.
 */
package jsa.id;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jsa.utils.UniqueIdUtil;

class IdsTest {

	@Test
	void guidsDifferAndKeepTheirParts() {
		GuidGenerator gen = new GuidGenerator();
		String a = gen.getGuid(), b = gen.getGuid();
		String hex = "[0-9a-f]";
		String form = hex + "{8}-" + hex + "{4}-" + hex + "{4}-" + hex + "{4}-" + hex + "{12}";
		assertTrue(a.matches(form), a);
		assertTrue(b.matches(form), b);
		assertNotEquals(a, b);
		// address and generator parts stay, time and random parts change
		assertEquals(a.substring(8, 28), b.substring(8, 28));
	}

	@Test
	void jsaIdsRiseAndCarryTheServerId() {
		long before = System.currentTimeMillis() / 1000L;
		long a = JsaIdGenerator.getId(7), b = JsaIdGenerator.getId(7), c = JsaIdGenerator.getId(9223);
		// An id is server·10^15 + second·10^5 + counter, so dropping the server part and the last
		// five digits leaves the second.
		long second = (a % 1000000000000000L) / 100000L;
		assertTrue(second >= before && second <= System.currentTimeMillis() / 1000L);
		assertEquals(7, a / 1000000000000000L);
		assertEquals(9223, c / 1000000000000000L);
		assertTrue(b > a);
		// Within one second, the counter makes consecutive ids differ by exactly 1.
		if (b / 100000L == a / 100000L)
			assertEquals(a + 1, b);
		assertTrue(JsaIdGenerator.getId(-9223) < 0);
		// 9223·10^15 still fits below Long.MAX_VALUE (about 9.22·10^18), while 9224·10^15 would
		// not.
		assertThrows(IllegalArgumentException.class, () -> JsaIdGenerator.getId(9224));
		assertThrows(IllegalArgumentException.class, () -> JsaIdGenerator.getId(-9224));
	}

	@Test
	void refundedIdComesBackBeforeANewOne() {
		RefundIdGenerator gen = new RefundIdGenerator();
		assertEquals(1, gen.getRefundId());
		assertEquals(2, gen.getRefundId());
		gen.refund(1);
		// Refunding 1 twice hands it back only once: the call after it gives 3.
		gen.refund(1);
		assertEquals(1, gen.getRefundId());
		assertEquals(3, gen.getRefundId());
		assertEquals(4, gen.getId());
		int u = UniqueIdUtil.getRefundId();
		UniqueIdUtil.refund(u);
		assertEquals(u, UniqueIdUtil.getRefundId());
	}
}
