/*
 * Generic fold plumbing shared by the collections. LeftFold and RightFold abstract reducing a
 * collection, leftLift and rightLift reach a nested collection through a getter, and compose
 * flattens a collection of collections into one fold over the inner elements. get0 and getOrFail
 * look up entries in a HashTable of Entry values. toString2 and encode2 render any left-foldable
 * collection between open and close strings, with separators in between.
 */
package church.util;

import church.lang.ByteStream;
import church.primitives.Strings;

import java.util.function.BiFunction;
import java.util.function.Function;

public class CollectionsSupport {
	/**
	 * The reducer gets (accumulator, element), so the accumulator is threaded through the elements
	 * from the first onward.
	 */
	public interface LeftFold<C, T> {
		public abstract <R> R reduce(BiFunction<R, T, R> reducer, R identity, C collection);
	}

	/**
	 * The reducer gets (element, accumulator), so each element is combined with the result already
	 * computed for the elements after it.
	 */
	public interface RightFold<C, T> {
		public abstract <R> R reduce(BiFunction<T, R, R> reducer, R identity, C collection);
	}

	/**
	 * Adapts a fold over C1 into one over C0 by applying retrieve first; the reducer and identity
	 * pass through unchanged.
	 */
	public static <C0, C1, C2> LeftFold<C0, C2> leftLift(LeftFold<C1, C2> nestedLeftFolder, Function<C0, C1> retrieve) {
		return new LeftFold<C0, C2>() {
			@Override
			public <R> R reduce(BiFunction<R, C2, R> reducer, R identity, C0 collection) {
				return nestedLeftFolder.reduce(reducer, identity, retrieve.apply(collection));
			}
		};
	}

	public static <C0, C1, C2> RightFold<C0, C2> rightLift(RightFold<C1, C2> nestedRightFolder, Function<C0, C1> retrieve) {
		return new RightFold<C0, C2>() {
			@Override
			public <R> R reduce(BiFunction<C2, R, R> reducer, R identity, C0 collection) {
				return nestedRightFolder.reduce(reducer, identity, retrieve.apply(collection));
			}
		};
	}

	/**
	 * Flattens two levels: the outer fold hands each C2 to the inner fold, seeding it with the
	 * accumulator so far, so a single accumulator runs through every C3. HashTable uses this to
	 * fold its buckets and then each bucket's list.
	 */
	public static <C0, C1, C2, C3> LeftFold<C0, C3> compose(final LeftFold<C1, C2> leftFolder1, final LeftFold<C2, C3> leftFolder2, Function<C0, C1> retrieve) {
		return new LeftFold<C0, C3>() {
			@Override
			public <R> R reduce(final BiFunction<R, C3, R> reducer, R identity, C0 collection) {
				return leftFolder1.reduce(new BiFunction<R, C2, R>() {
					public R apply(R acc, C2 c2) {
						return leftFolder2.reduce(reducer, acc, c2);
					}
				}, identity, retrieve.apply(collection));
			}
		};
	}

	/**
	 * The same flattening for right folds: each inner fold starts from the result of everything
	 * after its C2.
	 */
	public static <C0, C1, C2, C3> RightFold<C0, C3> compose(final RightFold<C1, C2> rightFolder1, final RightFold<C2, C3> rightFolder2, Function<C0, C1> retrieve) {
		return new RightFold<C0, C3>() {
			@Override
			public <R> R reduce(final BiFunction<C3, R, R> reducer, R identity, C0 collection) {
				return rightFolder1.reduce(new BiFunction<C2, R, R>() {
					public R apply(C2 c2, R acc) {
						return rightFolder2.reduce(reducer, acc, c2);
					}
				}, identity, retrieve.apply(collection));
			}
		};
	}

	public interface HashingFunction<T> {
		int hashCode(T t);
	}

	public interface EquivalenceRelation<T> {
		boolean equal(T t0, T t1);
	}

	/**
	 * Throws AbsentKeyException when no entry's key is equivalent to the given key, instead of
	 * returning a default.
	 */
	public static <K, V> V getOrFail(HashTable<Entry<K, V>, K> hashTable, K key) {
		return get0(hashTable, key, o -> {throw new AbsentKeyException();});
	}

	/**
	 * Searches only the key's bucket, using the table's own equivalence relation; orElse is called
	 * only on a miss, and it receives the key.
	 */
	public static <K, V> V get0(HashTable<Entry<K, V>, K> hashTable, K key, Function<K, V> orElse) {
		Entry<K, V> entry = LinkedList.find(hashTable.getBucketForKey(key), e -> hashTable.equivalenceRelation.equal(key, e.key), null);

		return entry != null ? entry.value : orElse.apply(key);
	}

	public static <C, T> String toString2(LeftFold<C, T> leftFolder, C collection, Function<T, String> toString, String open, String separator, String close) {
		return leftFolder.reduce(new BiFunction<StringBuilder, T, StringBuilder>() {
			// The flag belongs to a reducer created fresh on each call, so the separator goes only
			// between elements: elements a and b give {a, b}, and no elements give {}.
			boolean first = true;

			public StringBuilder apply(StringBuilder s, T value) {
				if (first) {
					first = false;
				} else {
					s.append(separator);
				}

				return s.append(toString.apply(value));
			}
		}, new StringBuilder(open), collection).append(close).toString();
	}

	public static <C, T> String toString3(LeftFold<C, T> leftFolder, C collection, Function<T, String> toString) {
		return toString2(leftFolder,collection,toString,"{",", ","}");
	}

	public static <C, T> ByteStream encode2(ByteStream stream, LeftFold<C, T> leftFolder, C collection, BiFunction<ByteStream, T, ByteStream> encoder, String open, String separator, String close) {
		// The flag is per call; open goes before the fold, so an empty collection writes open and
		// close, and separator goes only between elements.
		ByteStream result = leftFolder.reduce(new BiFunction<ByteStream, T, ByteStream>() {
			boolean first = true;

			public ByteStream apply(ByteStream stream, T t) {
				if (first) {
					first = false;
				} else {
					stream = Strings.encode(stream,separator);
				}

				return encoder.apply(stream, t);
			}
		},Strings.encode(stream,open), collection);

		result = Strings.encode(result, close);

		return result;
	}

	public static <C, T> ByteStream encode3(ByteStream stream, LeftFold<C, T> leftFolder, C collection, BiFunction<ByteStream, T, ByteStream> encoder) {
		return encode2(stream,leftFolder,collection,encoder,"{",", ","}");
	}

	/**
	 * Unchecked, so callers of getOrFail need not declare it.
	 */
	public static final class AbsentKeyException extends RuntimeException {}
}
