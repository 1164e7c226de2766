/*
 * Wraps arrays so the generic operator interfaces can work with them, passing each call on to
 * ArraySupport. Equality and hashing take an element-level operator and lift it to whole arrays.
 * Writing to a stream is built in three layers: writeElementsToStream writes the elements with
 * separators, writeEmbracedElementsToStream puts an opening and a closing value around that, and
 * $encode fixes those values as "[" and "]". For example, the array {a, b} is written as "[a, b]".
 */
package church.lang;

import church.lang.operators.Relational;
import church.lang.operators.Streams;

import java.util.function.IntFunction;

public class Array {

    public interface $CreateArray<T> {
        T[] createArray(int size, IntFunction<T> populate);
    }

    /**
     * The array is built reflectively using the class that $java_class supplies, and populate is
     * called once for each index from 0 to size-1.
     */
    public static <T> $CreateArray<T> createArray(JavaClasses.$Java_class<T> $java_class) {
        return (size, populate) -> ArraySupport.createArray0($java_class.java_class(), size, populate);
    }

    /**
     * The varargs array is returned as it is, so a caller who passes an existing array gets that
     * same array back.
     */
    public static <T> T[] array(T... elements) {
        return ArraySupport.array0(elements);
    }

    public static <T> int length(T[] array) {
        return ArraySupport.length0(array);
    }

    public static <T> int size(T[] array) {
        return ArraySupport.length0(array);
    }

    /**
     * The index is not checked, so Java's own ArrayIndexOutOfBoundsException is what reports a bad
     * index.
     */
    public static <T> T get(T[] array, int idx) {
        return ArraySupport.get0(array, idx);
    }

    /**
     * Two arrays are equal when they are the same reference, or when they have the same length and
     * every pair at the same index is equal under the element operator.
     */
    public static <T> Relational.$$equal<T[]> $equal(Relational.$$equal<T> $equal) {
        return (a, b) -> ArraySupport.<T>equal0($equal::$equal, a, b);
    }

    /**
     * The hash starts at 1 and, for each element, multiplies by 31 and adds that element's hash.
     * For element hashes 2 and 3 this gives (31*1+2)*31+3 = 1026.
     */
    public static <T> Hash.$HashCode<T[]> hashCode(Hash.$HashCode<T> hashCode) {
        return (array) -> ArraySupport.<T>hashCode0(hashCode::hashCode, array);
    }

    public interface $WriteElementsToStream<T,U> {
        T writeElementsToStream(T stream, U[] value);
    }

    public static <T,U> $WriteElementsToStream<T,U> writeElementsToStream(Streams.$$encode<T,U> $encode, Streams.$$encode<T,String> $encodeSeparator) {
        return (stream, value) -> {
            var length = Array.length(value);
            // The first element is written with no separator in front of it, and an empty array
            // leaves the stream untouched.
            var output = length == 0 ? stream : $encode.$encode(stream, value[0]);
            // Interval(1, length) visits indexes 1 to length-1 and writes ", " before each of
            // them. For three elements the result is e0, ", ", e1, ", ", e2. When the length is 0
            // or 1 the loop does nothing.
            return new Interval(1, length).reduce(output,
                (stream2) -> (idx) -> $encode.$encode($encodeSeparator.$encode(stream2, ", "), value[idx])
            );
        };
    }

    public interface $WriteEmbracedElementsToStream<T,U,V,W> {
        T writeEmbracedElementsToStream(T stream, U[] value, V opening, W closing);
    }

    public static <T,U,V,W> $WriteEmbracedElementsToStream<T,U,V,W> writeEmbracedElementsToStream(Streams.$$encode<T,V> $encodeOpening, $WriteElementsToStream<T,U> $write, Streams.$$encode<T,W> $encodeClosing) {
        return (stream, value, opening, closing) -> {
            // The opening is written first, then the elements, then the closing, and each step
            // passes its returned stream on to the next.
            return $encodeClosing.$encode($write.writeElementsToStream($encodeOpening.$encode(stream, opening), value), closing);
        };
    }

    public static <T,U> Streams.$$encode<T,U[]> $encode($WriteEmbracedElementsToStream<T,U,String,String> $write) {
        return (stream, value) -> {
            return $write.writeEmbracedElementsToStream(stream, value, "[", "]");
        };
    }

}
