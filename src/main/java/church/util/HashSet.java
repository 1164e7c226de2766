/*
 * Represents a set as a HashTable whose key is the element itself, so equivalent elements collapse
 * into one. set builds the table from the elements with the given equality and hash, the folds are
 * lifted from the table's bucket-ordered folds, and $encode writes the elements as {a, b} through
 * encode3.
 */
package church.util;

import church.lang.Array;
import church.lang.ByteStream;
import church.lang.Collections;
import church.lang.Hash;
import church.lang.operators.Relational;
import church.lang.operators.Streams;

import java.util.function.Function;

public class HashSet<T> {
	public final HashTable<T, T> hashTable;

	public HashSet(HashTable<T, T> hashTable) {
		this.hashTable = hashTable;
	}

	public static <T> HashSet<T> hashSet1(HashTable<T, T> hashTable) {
		return new HashSet<T>(hashTable);
	}

	public static <T> $Set<T> set(final Relational.$$equal<T> $equal, final Hash.$HashCode<T> hashingFunction) {
		return new $Set<T>() {
			public HashSet<T> set(T... elements) {
				// Function.identity makes each element its own key. Any duplicate after the first
				// one the fold reaches is dropped and not counted in size.
				HashTable<T, T> hashTable = HashTable.hashTable4(Function.<T> identity(), $equal::$equal, hashingFunction::hashCode, elements);
				return hashSet1(hashTable);
			}
		};
	}

	/**
	 * Applies the factory to an empty array, giving a one-bucket table with size 0.
	 */
	public static <T> Collections.$Empty_set<HashSet<T>> empty_set($Set<T> $set) {
		return new Collections.$Empty_set<HashSet<T>>() {
			public HashSet<T> empty_set() {
				return $set.set(Array.array());
			}
		};
	}

	public static <T> int size(HashSet<T> set) {
		return set.hashTable.size();
	}

	public static <T> boolean contains(HashSet<T> set, T element) {
		return set.hashTable.contains(element);
	}

	/**
	 * The fold order follows bucket index and then the order within each bucket, not the order the
	 * elements were given.
	 */
	public static <T> CollectionsSupport.LeftFold<HashSet<T>, T> leftFold() {
		return CollectionsSupport.<HashSet<T>, HashTable<T, T>, T>leftLift(HashTable.leftFold(), set -> set.hashTable);
	}

	public static <T> CollectionsSupport.RightFold<HashSet<T>, T> rightFold() {
		return CollectionsSupport.<HashSet<T>, HashTable<T, T>, T>rightLift(HashTable.rightFold(), set -> set.hashTable);
	}

	public static <T> Streams.$$encode<ByteStream,HashSet<T>> $encode(Streams.$$encode<ByteStream,T> $elementEncoder) {
		return new Streams.$$encode<ByteStream,HashSet<T>>() {
			@Override
			public ByteStream $encode(ByteStream stream, HashSet<T> hashSet) {
				return CollectionsSupport.encode3(stream, leftFold(), hashSet, $elementEncoder::$encode);
			}
		};
	}

	public interface $Set<T> {
		HashSet<T> set(T... elements);
	}
}
