/*
 * Checks linked lists, hash tables built by a key function, and fold combinators that flatten
 * nested collections or reach a collection through a field. Folds return results in the order they
 * visit elements, and the expected strings pin that order.
 */
package church.util;

import church.Written;
import church.primitives.Integers;
import org.junit.jupiter.api.Test;

import java.util.function.Function;

import static church.util.LinkedList.list;
import static org.junit.jupiter.api.Assertions.*;

class ListsAndTablesTest {
	static String text(LinkedList<Integer> list) {
		return Written.by(out -> CollectionsSupport.encode3(out, LinkedList.leftFold(), list, Integers::$encode));
	}

	@Test
	void listFindFoldAndText() {
		var list = list(1, 2, 3);
		assertEquals(3, LinkedList.size(list));
		// find returns the first element that passes the test, or the given default when none
		// does.
		assertEquals(2, LinkedList.find(list, x -> x > 1, -1));
		assertEquals(-1, LinkedList.find(list, x -> x > 3, -1));
		assertTrue(LinkedList.contains(Integers::$equal, list, 3));
		assertFalse(LinkedList.contains(Integers::$equal, list, 4));
		assertEquals("123", LinkedList.<Integer>leftFold().reduce((acc, x) -> acc + x, "", list));
		// 1 − (2 − (3 − 0)) = 2.
		assertEquals(2, LinkedList.<Integer>rightFold().reduce((x, acc) -> x - acc, 0, list));
		assertEquals("{1, 2, 3}", CollectionsSupport.toString3(LinkedList.leftFold(), list, Object::toString));
		assertEquals("{1, 2, 3}", text(list));
	}

	@Test
	void emptyListIsWrittenAsBraces() {
		assertEquals(0, LinkedList.size(LinkedList.empty()));
		assertEquals("{}", CollectionsSupport.toString3(LinkedList.leftFold(), LinkedList.<Integer>empty(), Object::toString));
		assertEquals("{}", text(LinkedList.empty()));
	}

	@Test
	void tableFactoriesKeepOneEntryPerKey() {
		// Keys are string lengths: a and c both have length 1, only c remains, and the table has
		// two entries.
		var byLength = HashTable.Factory.<String, Integer>hashTable(2F, Integers::$equal, Integers::hashCode)
				.hashTable(String::length, LinkedList.rightFold(), list("a", "bb", "c"));
		assertEquals(2, byLength.size());
		assertTrue(byLength.contains(2));
		assertFalse(byLength.contains(3));
		assertEquals("{bb, c}", CollectionsSupport.toString3(HashTable.leftFold(), byLength, Function.identity()));
		// With the element as its own key, the second x does not add an entry.
		var byObject = HashTable.hashTable(Function.<String>identity(), new String[]{"x", "y", "x"});
		assertEquals(2, byObject.size());
		assertTrue(byObject.contains("y"));
	}

	@Test
	void liftsAndComposedFoldsReachTheInnerElements() {
		var nested = list(list(1, 2), LinkedList.<Integer>empty(), list(3));
		// The outer fold visits each inner list and the inner fold visits its elements, so the
		// empty inner list adds nothing.
		var leftFlat = CollectionsSupport.compose(LinkedList.<LinkedList<Integer>>leftFold(), LinkedList.<Integer>leftFold(), Function.<LinkedList<LinkedList<Integer>>>identity());
		assertEquals("123", leftFlat.reduce((acc, x) -> acc + x, "", nested));
		var rightFlat = CollectionsSupport.compose(LinkedList.<LinkedList<Integer>>rightFold(), LinkedList.<Integer>rightFold(), Function.<LinkedList<LinkedList<Integer>>>identity());
		// Across the flattened 1, 2, 3 the right fold gives 1 − (2 − (3 − 0)) = 2.
		assertEquals(2, rightFlat.reduce((x, acc) -> x - acc, 0, nested));
		Entry<String, LinkedList<Integer>> entry = new Entry<>("k", list(1, 2, 3));
		Function<Entry<String, LinkedList<Integer>>, LinkedList<Integer>> value = e -> e.value;
		// A lift folds over the collection that value pulls out of the entry, here its list.
		assertEquals("123", CollectionsSupport.leftLift(LinkedList.<Integer>leftFold(), value).reduce((acc, x) -> acc + x, "", entry));
		assertEquals("321", CollectionsSupport.rightLift(LinkedList.<Integer>rightFold(), value).reduce((x, acc) -> acc + x, "", entry));
	}
}
