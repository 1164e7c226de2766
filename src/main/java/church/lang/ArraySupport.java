package church.lang;

import church.util.CollectionsSupport;

import java.util.function.BiFunction;
import java.util.function.IntFunction;
import java.util.stream.Stream;

public class ArraySupport {

    /**
     * The unchecked cast holds because the array is built with $java_class as its component type.
     */
    public static <T> T[] newArray(Class<T> $java_class, int length) {
        return (T[]) java.lang.reflect.Array.newInstance($java_class, length);
    }

    public static <T> T[] createArray0(Class<T> $java_class, int size, java.util.function.IntFunction<T> populate) {
        var newArray = newArray($java_class, size);
        for (var idx = 0; idx < newArray.length; idx++) {
            newArray[idx] = populate.apply(idx);
        }
        return newArray;
    }

    @SafeVarargs
    public static <T> T[] array0(T... elements) {
        // Returns the varargs array itself, so a caller that passes an existing array shares it
        // with the result.
        return elements;
    }

    public static <T> T[] toArray(Stream<T> stream, IntFunction<T[]> generator) {
        return stream.toArray(generator);
    }

    public static <T> int length0(T[] array) {
        return array.length;
    }

    public static <T> T get0(T[] array, int idx) {
        return array[idx];
    }

    private static <T> Class<T> getComponentType(T[] array) {
        // SAFETY: By the variance rules of Java arrays, it is safe to return this instance as T, because
        // T[]'s component must be a sub-class of T, which means that dependencies on the type of T[]'s
        // component type do not need to be converted to the type of T[]'s component type.
        return (Class<T>) array.getClass().getComponentType();
    }

    private static <T> T[] newInstance(Class<T> $java_class, int size) {
        // SAFETY: This is a standard way to construct an array without first having a value.
        return (T[]) java.lang.reflect.Array.newInstance($java_class, size);
    }

    /**
     * The result's component type comes from head's runtime class, so tail elements must fit that
     * type or arraycopy throws ArrayStoreException. A String[2] head and a length-3 tail give a
     * String[5], with tail copied from index 2.
     */
    public static <T> T[] append0(T[] head, T[] tail) {
        var result = newInstance(getComponentType(head), head.length + tail.length);
        java.lang.System.arraycopy(head, 0, result, 0, head.length);
        java.lang.System.arraycopy(tail, 0, result, head.length, tail.length);
        return result;
    }

    public static <T> boolean equal0(CollectionsSupport.EquivalenceRelation<T> $equal, T[] a, T[] b) {
        // Two null arrays compare equal here. A single null array throws NullPointerException at
        // the length check.
        if (a == b) {
            return true;
        }
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0, length = a.length; i < length; i++) {
            if (!$equal.equal(a[i], b[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty array hashes to 1 and overflow wraps. Elements hashing to 2 and 3 give
     * 31*(31*1+2)+3 = 1026.
     */
    public static <T> int hashCode0(CollectionsSupport.HashingFunction<T> $hashCode, T[] array) {
        // Same combination scheme as java.util.Arrays.hashCode, using the supplied element hash
        int result = 1;
        for (var element : array) {
            result = 31 * result + $hashCode.hashCode(element);
        }
        return result;
    }

    /**
     * Folds from index 0 upward: reduce(reduce(acc0, a0), a1).
     */
    public static <T> CollectionsSupport.LeftFold<T[], T> leftFold() {
        return new CollectionsSupport.LeftFold<T[], T>() {
            @Override
            public <R> R reduce(BiFunction<R, T, R> reduce, R acc0, T[] array) {
                var result = acc0;
                for (var element : array) {
                    result = reduce.apply(result, element);
                }
                return result;
            }
        };
    }

    /**
     * Folds from the last index down, element first: reduce(a0, reduce(a1, acc0)).
     */
    public static <T> CollectionsSupport.RightFold<T[], T> rightFold() {
        return new CollectionsSupport.RightFold<T[], T>() {
            @Override
            public <R> R reduce(BiFunction<T, R, R> reduce, R acc0, T[] array) {
                var result = acc0;
                for (var idx = array.length - 1; idx >= 0; idx--) {
                    result = reduce.apply(array[idx], result);
                }
                return result;
            }
        };
    }

}
