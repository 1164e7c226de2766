/*
 * Checks the Array helpers: building an array from an index function, reading length and elements,
 * element-wise equality and hashing, bracketed text, appending and folds.
 */
package church.lang;

import church.Written;
import church.primitives.Integers;
import church.primitives.Strings;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;

import static org.junit.jupiter.api.Assertions.*;

class ArrayTest {
	static String text(Integer[] array) {
		var $encode = Array.$encode(Array.writeEmbracedElementsToStream(Strings::encode, Array.writeElementsToStream(Integers::$encode, Strings::encode), Strings::encode));
		return Written.by(out -> $encode.$encode(out, array));
	}

	@Test
	void createReadCompareAndWriteArrays() {
		var visited = new ArrayList<Integer>();
		// The index function runs once per index, in the order 0, 1, 2 that visited records.
		Integer[] created = Array.createArray(() -> Integer.class).createArray(3, idx -> {
			visited.add(idx);
			return idx + 1;
		});
		assertEquals(java.util.List.of(0, 1, 2), visited);
		assertEquals(3, Array.length(created));
		assertEquals(3, Array.size(created));
		assertEquals(2, Array.get(created, 1));
		assertTrue(Array.$equal(Integers::$equal).$equal(created, Array.array(1, 2, 3)));
		// 1026 = 31·(31·1 + 2) + 3, which fits a hash seeded with 1, the value asserted below for
		// the empty array.
		assertEquals(1026, Array.<Integer>hashCode(Integers::hashCode).hashCode(Array.array(2, 3)));
		assertEquals("[1, 2, 3]", text(created));
		assertEquals("[]", text(new Integer[0]));
		assertEquals("[1]", text(Array.array(1)));
	}

	@Test
	void equalityNeedsTheSameLengthAndElements() {
		var $equal = Array.$equal(Integers::$equal);
		assertFalse($equal.$equal(Array.array(1, 2), Array.array(1, 2, 3)));
		assertFalse($equal.$equal(Array.array(1, 2), Array.array(1, 3)));
		assertEquals(1, Array.<Integer>hashCode(Integers::hashCode).hashCode(new Integer[0]));
	}

	@Test
	void appendKeepsTheHeadsComponentType() {
		// The result is a String[] rather than an Object[], so it can be assigned to String[]
		// without a cast.
		String[] joined = ArraySupport.append0(new String[]{"a", "b"}, new String[]{"c"});
		assertArrayEquals(new String[]{"a", "b", "c"}, joined);
		assertEquals(String[].class, joined.getClass());
	}

	@Test
	void foldsRunFromEitherEnd() {
		Integer[] array = Array.array(1, 2, 3);
		assertEquals("123", ArraySupport.<Integer>leftFold().reduce((acc, x) -> acc + x, "", array));
		// The right fold nests from the end: 1 − (2 − (3 − 0)) = 2, whereas a left fold would give
		// ((0 − 1) − 2) − 3 = −6.
		assertEquals(2, ArraySupport.<Integer>rightFold().reduce((x, acc) -> x - acc, 0, array));
	}
}
