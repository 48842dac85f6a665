/*
 * Pins the hash of fixed strings to known FNV-1 values and checks that arguments with the same
 * text hash alike.
 */
package jsa.consistenthash.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DefaultHashFunctionTest {

	private final DefaultHashFunction hash = new DefaultHashFunction();

	@Test
	void fnv1OfKnownStrings() {
		// Empty input returns the FNV starting offset untouched.
		assertEquals(0x811c9dc5, hash.hash(""));
		assertEquals(0x050c5d7e, hash.hash("a"));
		assertEquals(0x31f0b262, hash.hash("foobar"));
		assertEquals(0xce77c1fd, hash.hash("\u00e9"));
	}

	@Test
	void equalStringFormsHashAlike() {
		assertEquals(hash.hash("foobar"), hash.hash(new StringBuilder("foo").append("bar")));
		// The integer 1 hashes like the string "1", so only the text form counts.
		assertEquals(hash.hash("1"), hash.hash(1));
	}
}
