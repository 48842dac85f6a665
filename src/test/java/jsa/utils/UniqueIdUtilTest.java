package jsa.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UniqueIdUtilTest {

	@Test
	void refundedIdComesBackBeforeANewOne() {
		int first = UniqueIdUtil.getRefundId();
		UniqueIdUtil.refund(first);
		assertEquals(first, UniqueIdUtil.getRefundId());
		assertEquals(first + 1, UniqueIdUtil.getId());
		assertEquals(first + 2, UniqueIdUtil.getRefundId());
	}
}
