/*
 * Maps keys to values by wrapping a HashTable of Entry values, each entry keyed by its own key
 * field. The map factory takes an equality and a hash for keys and builds the table from the given
 * entries. size, get, get2 and contains delegate to the table or to CollectionsSupport, the folds
 * are lifted from the table's folds, and $encode writes the entries as {key -> value, ...}.
 */
package church.util;

import church.lang.Array;
import church.lang.ByteStream;
import church.lang.Collections;
import church.lang.Hash;
import church.lang.operators.Relational;
import church.lang.operators.Streams;

import java.util.function.Function;

public class HashMap<K, V> {
	public final HashTable<Entry<K, V>, K> hashTable;

	public HashMap(HashTable<Entry<K, V>, K> hashTable) {
		this.hashTable = hashTable;
	}

	public static <K, V> HashMap<K, V> hashMap1(HashTable<Entry<K, V>, K> hashTable) {
		return new HashMap<K, V>(hashTable);
	}

	/**
	 * Adapts Relational and Hash capabilities into HashTable's EquivalenceRelation and
	 * HashingFunction through method references. Among entries with equivalent keys, only the
	 * first one the table's fold reaches is kept.
	 */
	public static <T, U> $Map<T, U> map(final Relational.$$equal<T> equivalenceRelation, final Hash.$HashCode<T> hashingFunction) {
		return new $Map<T, U>() {
			public HashMap<T, U> map(Entry<T, U>... entries) {
				HashTable<Entry<T, U>, T> hashTable = HashTable.hashTable4(new Function<Entry<T, U>, T>() {
					@Override
					public T apply(Entry<T, U> t) {
						return t.key;
					}
				}, equivalenceRelation::$equal, hashingFunction::hashCode, entries);

				return hashMap1(hashTable);
			}
		};
	}

	/**
	 * An empty map is the factory applied to an empty array, so it uses that factory's key
	 * equality and hash and gets a one-bucket table.
	 */
	public static <T, U> Collections.$Empty_set<HashMap<T, U>> empty_set($Map<T, U> $map) {
		return new Collections.$Empty_set<HashMap<T, U>>() {
			public HashMap<T, U> empty_set() {
				return $map.map(Array.array());
			}
		};
	}

	public static <T, U> int size(HashMap<T, U> map) {
		return map.hashTable.size();
	}

	public static <T, U> U get2(HashMap<T, U> map, T key, Function<T, U> orElse) {
		return CollectionsSupport.get0(map.hashTable, key, orElse);
	}

	/**
	 * Throws CollectionsSupport.AbsentKeyException on a missing key, where get2 calls orElse
	 * instead.
	 */
	public static <T, U> U get(HashMap<T, U> map, T key) {
		return CollectionsSupport.getOrFail(map.hashTable, key);
	}

	public static <T, U> boolean contains(HashMap<T, U> map, T key) {
		return map.hashTable.contains(key);
	}

	/**
	 * Entries come out in bucket order and then list order, not in the order they were given.
	 */
	public static <T, U> CollectionsSupport.LeftFold<HashMap<T, U>, Entry<T, U>> leftFold() {
		return CollectionsSupport.<HashMap<T,U>,HashTable<Entry<T,U>,T>,Entry<T,U>>leftLift(HashTable.leftFold(), map -> map.hashTable);
	}

	public static <T, U> CollectionsSupport.RightFold<HashMap<T, U>, Entry<T, U>> rightFold() {
		return CollectionsSupport.<HashMap<T,U>,HashTable<Entry<T,U>,T>,Entry<T,U>>rightLift(HashTable.rightFold(), map -> map.hashTable);
	}

	public interface $Map<T, U> {
		HashMap<T, U> map(Entry<T, U>... entries);
	}

	public interface $OutEntry<T, U, V> {
		T outEntry(T t, Entry< U, V> entry);
	}

	/**
	 * Writes the key, then the text " -> ", then the value, with each encoder receiving the stream
	 * the previous one returned.
	 */
	public static <T, U, V> $OutEntry<T, U, V> outEntry(Streams.$$encode<T, V> valEncoder, Streams.$$encode<T, String> strEncoder, Streams.$$encode<T, U> keyEncoder) {
		return new $OutEntry<T, U, V>() {
			public T outEntry(T stream, Entry<U, V> entry) {
				return valEncoder.$encode(strEncoder.$encode(keyEncoder.$encode(stream, entry.key), " -> "), entry.value);
			}
		};
	}

	public static <T, U> Streams.$$encode<ByteStream, HashMap<T, U>> $encode($OutEntry<ByteStream, T, U> $outEntry) {
		return new Streams.$$encode<ByteStream, HashMap<T, U>>() {
			public ByteStream $encode(ByteStream stream, HashMap<T, U> hashMap) {
				return CollectionsSupport.encode3(stream, leftFold(), hashMap, $outEntry::outEntry);
			}
		};
	}
}
