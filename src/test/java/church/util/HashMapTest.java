/*
 * Checks a hash map built from entries with a caller-supplied equality and hash: replacing on
 * duplicate keys, lookup with and without a fallback, membership, the empty map and text written
 * as {key -> value}.
 */
package church.util;

import church.Written;
import church.primitives.Integers;
import church.primitives.Objects;
import church.primitives.Strings;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@SuppressWarnings("unchecked")
class HashMapTest {
	final HashMap.$Map<String, Integer> $map = HashMap.map(Objects::$equal, Objects::hashCode);

	@Test
	void mapKeepsEqualKeysOnceAndReadsValuesBack() {
		// The key a appears twice; the later value 3 replaces 1, and the size stays at 2.
		var map = $map.map(new Entry<>("a", 1), new Entry<>("b", 2), new Entry<>("a", 3));

		assertEquals(2, HashMap.size(map));
		assertEquals(3, HashMap.get(map, "a"));
		// get2 calls the fallback with the key when the key is absent; get raises
		// AbsentKeyException in that case.
		assertEquals(2, HashMap.get2(map, "b", key -> 0));
		assertEquals(0, HashMap.get2(map, "z", key -> 0));
		assertTrue(HashMap.contains(map, "b"));
		assertFalse(HashMap.contains(map, "z"));
		assertThrows(CollectionsSupport.AbsentKeyException.class, () -> HashMap.get(map, "z"));
		var empty = HashMap.empty_set($map).empty_set();
		assertEquals(0, HashMap.size(empty));

		var $encode = HashMap.$encode(HashMap.<church.lang.ByteStream, String, Integer>outEntry(Integers::$encode, Strings::encode, Strings::encode));
		assertEquals("{a -> 3, b -> 2}", Written.by(out -> $encode.$encode(out, map)));
		assertEquals("{}", Written.by(out -> $encode.$encode(out, empty)));
	}
}
