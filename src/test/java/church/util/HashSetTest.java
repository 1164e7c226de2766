/*
 * Checks a hash set built with a caller-supplied equality and hash: duplicates are dropped, folds
 * run in both directions, and the text is written in braces.
 */
package church.util;

import church.Written;
import church.primitives.Integers;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class HashSetTest {
	final HashSet.$Set<Integer> $set = HashSet.set(Integers::$equal, Integers::hashCode);

	static String text(HashSet<Integer> set) {
		return Written.by(out -> HashSet.$encode(Integers::$encode).$encode(out, set));
	}

	@Test
	void setHoldsEachElementOnce() {
		var set = $set.set(3, 1, 3, 2);
		assertEquals(3, HashSet.size(set));
		assertTrue(HashSet.contains(set, 2));
		assertFalse(HashSet.contains(set, 4));
		assertEquals("123", HashSet.<Integer>leftFold().reduce((acc, x) -> acc + x, "", set));
		// The right fold applies acc + x from the last element backward: "" + 3, then + 2, then +
		// 1, giving "321".
		assertEquals("321", HashSet.<Integer>rightFold().reduce((x, acc) -> acc + x, "", set));
		assertEquals("{1, 2, 3}", text(set));
	}

	@Test
	void emptySetIsWrittenAsBraces() {
		var empty = HashSet.empty_set($set).empty_set();
		assertEquals(0, HashSet.size(empty));
		assertFalse(HashSet.contains(empty, 0));
		assertEquals("{}", text(empty));
	}

	@Test
	void duplicatesAndMembershipFollowTheCallersEquality() {
		// The hash lowercases the string so that strings equal ignoring case get the same hash;
		// the set keeps two of the four strings.
		HashSet.$Set<String> $ignoringCase = HashSet.set(String::equalsIgnoreCase, s -> s.toLowerCase().hashCode());
		var set = $ignoringCase.set("a", "B", "A", "b");
		assertEquals(2, HashSet.size(set));
		assertTrue(HashSet.contains(set, "A"));
		assertTrue(HashSet.contains(set, "b"));
	}
}
