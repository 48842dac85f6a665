/*
 * Checks the static helpers in Lists, Maps and Sets and the chainable NewList wrapper. It covers
 * sums, min and max through a mapping function, filters that return new collections, finders that
 * give the first match or null, and forEach that hands back its input.
 */
package jsa.function;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class FunctionsTest {

	private final List<Integer> nums = List.of(3, 4, 5);

	@Test
	void listSumsMinMaxAndFilters() {
		// The sum's type follows the lambda's return type: Integer, Long, Double and BigInteger,
		// with negated values in the Long and BigInteger cases.
		assertEquals(Integer.valueOf(12), Lists.sum(nums, (Integer i) -> i));
		assertEquals(Long.valueOf(-12), Lists.sum(nums, (Integer i) -> -(long) i));
		assertEquals(Double.valueOf(6.0), Lists.sum(nums, (Integer i) -> i / 2.0));
		assertEquals(BigInteger.valueOf(-12), Lists.sum(nums, (Integer i) -> BigInteger.valueOf(-i)));
		assertEquals(Integer.valueOf(3), Lists.min(nums, (Integer i) -> i));
		assertEquals(Integer.valueOf(5), Lists.max(nums, (Integer i) -> i));
		// The form whose function also receives a Number, here folded with Math.max, yields the
		// Double 5.0.
		assertEquals(5.0, Lists.max(nums, (Integer i, Number m) -> Math.max(i, m.doubleValue())));
		assertEquals(List.of(4, 5), Lists.filter(nums, i -> i > 3));
		assertEquals(4, Lists.findOne(nums, i -> i > 3));
		assertNull(Lists.findOne(nums, i -> i > 5));
		List<Integer> seen = new ArrayList<>();
		// forEach returns the very list it was given, not a copy.
		assertSame(nums, Lists.forEach(nums, seen::add));
		assertEquals(nums, seen);
	}

	@Test
	void mapAndSetFiltersAndFinds() {
		// TreeMap fixes the key order so the visit order checked below is predictable.
		Map<String, Integer> m = new TreeMap<>(Map.of("a", 1, "bb", 2, "cc", 3));
		assertEquals(Map.of("bb", 2, "cc", 3), Maps.filterForKey(m, k -> k.length() == 2));
		assertEquals(Map.of("a", 1, "bb", 2), Maps.filterForValue(m, v -> v < 3));
		assertEquals(3, Maps.findValue(m, v -> v > 2));
		assertEquals("bb", Maps.findKey(m, k -> k.startsWith("b")));
		assertNull(Maps.findKey(m, k -> k.isEmpty()));
		List<Object> seen = new ArrayList<>();
		// eachForKey returns the map, so eachForValue chains on it and keys are visited before
		// values.
		Maps.eachForValue(Maps.eachForKey(m, seen::add), seen::add);
		assertEquals(List.of("a", "bb", "cc", 1, 2, 3), seen);

		// TreeSet gives iteration order 3, 4, 5 for the forEach check.
		Set<Integer> s = new TreeSet<>(nums);
		assertEquals(Set.of(3, 5), Sets.filter(s, i -> i % 2 == 1));
		assertEquals(4, Sets.findOne(s, i -> i == 4));
		assertNull(Sets.findOne(s, i -> i == 6));
		seen.clear();
		assertSame(s, Sets.forEach(s, seen::add));
		assertEquals(List.of(3, 4, 5), seen);
	}

	@Test
	@SuppressWarnings("unchecked")
	void newListChains() {
		// Wraps a mutable copy so add works.
		NewList<Integer> list = NewList.trans(new ArrayList<>(nums));
		list.add(6);
		List<Integer> seen = new ArrayList<>();
		// forEach runs between the two filters, so it sees 4, 5 and 6, and the second filter then
		// drops 6.
		NewList<Integer> big = list.filter(i -> i > 3).forEach(seen::add).filter(i -> i < 6);
		assertEquals(List.of(4, 5, 6), seen);
		assertEquals(4, big.get(0));
		assertEquals(5, big.findOne(i -> i > 4));
		// With 6 dropped, nothing above 5 remains.
		assertNull(big.findOne(i -> i > 5));
	}
}
