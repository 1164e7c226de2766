/*
 * Hash table of elements E looked up by a key K that getKey extracts, using chained LinkedList
 * buckets that are filled once in the constructor and only read afterwards. The constructor folds
 * the source twice: first to count elements and size the bucket array, then to insert each element
 * whose key is new. Factory fixes the load factor, equivalence and hash, so HashMap and HashSet
 * can build tables from any right-foldable source. The folds walk the buckets by index and then
 * each bucket's list.
 */
package church.util;

import church.lang.ArraySupport;

import java.util.Arrays;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

public class HashTable<E, K> {
	public interface Factory<E, K> {
		<C> HashTable<E, K> hashTable(Function<E, K> getKey, CollectionsSupport.RightFold<C, E> rightFolder, C collection);

		/**
		 * Captures the settings once; each hashTable call then builds a fresh table from the given
		 * source.
		 */
		static <E, K> Factory<E, K> hashTable(final float loadFactor, final CollectionsSupport.EquivalenceRelation<K> equivalenceRelation, final CollectionsSupport.HashingFunction<K> hashingFunction) {
			return new Factory<E, K>() {
				public <C> HashTable<E, K> hashTable(Function<E, K> getKey, CollectionsSupport.RightFold<C, E> rightFolder, C collection) {
					return new HashTable<E, K>(loadFactor, equivalenceRelation, hashingFunction, getKey, rightFolder, collection);
				}
			};
		}

		static <E, K> Factory<E, K> hashTable(final CollectionsSupport.EquivalenceRelation<K> equivalenceRelation, final CollectionsSupport.HashingFunction<K> hashingFunction) {
			return hashTable(DEFAULT_LOAD_FACTOR, equivalenceRelation, hashingFunction);
		}

		/**
		 * Defaults to the keys' own equals and hashCode, with load factor 0.5.
		 */
		static <E, K> Factory<E, K> hashTable() {
			return hashTable(Object::equals, Object::hashCode);
		}
	}

	private final Function<E, K> getKey;
	/**
	 * Public so that CollectionsSupport.get0 matches keys with the same relation used at
	 * insertion.
	 */
	public final CollectionsSupport.EquivalenceRelation<K> equivalenceRelation;
	public final CollectionsSupport.HashingFunction<K> hashingFunction;
	private final LinkedList<E>[] buckets;
	/**
	 * Counts distinct keys only; it is set during the second pass of the constructor.
	 */
	private int size;
	private static final float DEFAULT_LOAD_FACTOR = 0.5F;

	@SuppressWarnings("unchecked")
	protected <C> HashTable(float loadFactor, CollectionsSupport.EquivalenceRelation<K> equivalenceRelation, CollectionsSupport.HashingFunction<K> hashingFunction, final Function<E, K> getKey, CollectionsSupport.RightFold<C, E> rightFolder, C collection) {
		// First pass: elementCount is the raw element count, duplicates included, and is used
		// only to size the bucket array.
		int elementCount = rightFolder.reduce(new BiFunction<E, Integer, Integer>() {
			public Integer apply(E element, Integer acc) {
				return acc + 1;
			}
		}, 0, collection);

		this.equivalenceRelation = equivalenceRelation;
		this.hashingFunction = hashingFunction;
		this.getKey = getKey;

		// at least one bucket, so that lookups in an empty table don't divide by zero
		this.buckets = new LinkedList[Math.max(1, (int)(elementCount / loadFactor))];
		// With 3 elements and load factor 0.5 there are 6 buckets. Every slot can share one empty
		// list because an insert puts a new cons into the slot rather than changing the list.
		Arrays.fill(buckets, LinkedList.empty());

		// Two elements are equal when their extracted keys are, so a map entry with a known key
		// counts as a duplicate whatever its value.
		final CollectionsSupport.EquivalenceRelation<E> entryEquivalenceRelation = new CollectionsSupport.EquivalenceRelation<E>() {
			public boolean equal(E e0, E e1) {
				return equivalenceRelation.equal(getKey.apply(e0), getKey.apply(e1));
			}
		};

		// The reducer ignores its accumulator and writes into buckets and size directly. The fold
		// runs only for these effects, so the source must yield the same elements it yielded in
		// the counting pass.
		rightFolder.reduce(new BiFunction<E, LinkedList<E>[], LinkedList<E>[]>() {
			public LinkedList<E>[] apply(E e, LinkedList<E>[] ignored) {
				int bucketIndex = getBucketIndexForEntry(e);
				LinkedList<E> bucket = buckets[bucketIndex];

				// Only the first element the fold reaches for a key is inserted; later equivalent
				// ones are dropped and not counted.
				if (!LinkedList.contains(entryEquivalenceRelation, bucket, e)) {
					++HashTable.this.size;
					buckets[bucketIndex] = LinkedList.cons(e, bucket);
				}

				return buckets;
			}
		}, buckets, collection);
	}

	public static <E, K> HashTable<E, K> hashTable(Function<E, K> getKey, E[] elements) {
		return Factory.<E, K>hashTable().hashTable(getKey, ArraySupport.rightFold(), elements);
	}

	public static <E, K> HashTable<E, K> hashTable4(Function<E, K> getKey, CollectionsSupport.EquivalenceRelation<K> equivalenceRelation, CollectionsSupport.HashingFunction<K> hashingFunction, E... elements) {
		return Factory.<E, K>hashTable(equivalenceRelation, hashingFunction).hashTable(getKey, ArraySupport.rightFold(), elements);
	}

	public int size() {
		return size;
	}

	private int getBucketIndexForKey(K key) {
		// remainderUnsigned treats the hash as unsigned, so negative hashes still land in range:
		// -1 reads as 4294967295, which gives index 3 with 6 buckets.
		return Integer.remainderUnsigned(hashingFunction.hashCode(key), buckets.length);
	}

	private int getBucketIndexForEntry(E entry) {
		return getBucketIndexForKey(getKey.apply(entry));
	}

	public LinkedList<E> getBucketForKey(K key) {
		return buckets[getBucketIndexForKey(key)];
	}

	public LinkedList<E> getBucketForEntry(E entry) {
		return getBucketForKey(getKey.apply(entry));
	}

	/**
	 * Scans only the key's bucket; find returning its null default means a miss.
	 */
	public boolean contains(K key) {
		return LinkedList.find(getBucketForKey(key), new Predicate<E>() {
			public boolean test(E t) {
				return equivalenceRelation.equal(getKey.apply(t), key);
			}
		}, null) != null;
	}

	/**
	 * Visits the buckets in index order and each bucket's list from its head, so the order depends
	 * on the hashes and on insertion order, not on the source order.
	 */
	public static <E, K> CollectionsSupport.LeftFold<HashTable<E, K>, E> leftFold() {
		return CollectionsSupport.compose(ArraySupport.<LinkedList<E>>leftFold(), LinkedList.leftFold(), new Function<HashTable<E, K>, LinkedList<E>[]>() {
			public LinkedList<E>[] apply(HashTable<E, K> hashTable) {
				return hashTable.buckets;
			}
		});
	}

	public static <E, K> CollectionsSupport.RightFold<HashTable<E, K>, E> rightFold() {
		return CollectionsSupport.compose(ArraySupport.<LinkedList<E>>rightFold(), LinkedList.rightFold(), new Function<HashTable<E, K>, LinkedList<E>[]>() {
			public LinkedList<E>[] apply(HashTable<E, K> hashTable) {
				return hashTable.buckets;
			}
		});
	}
}
