/*
 * Stream helpers: an array view, a fold over a stream, and an index fold over [min, max).
 */
package church.lang;

import java.util.Arrays;
import java.util.function.BiFunction;
import java.util.stream.Stream;

public class StreamSupport {

    public static <T> Stream<T> stream(T[] array) {
        return Arrays.stream(array);
    }

    public static <T, U> U reduce1(Stream<T> stream, U acc0, BiFunction<U,T,U> reduce) {
        // The combiner just keeps the left result. A stream calls its combiner only when it runs
        // in parallel.
        return stream.reduce(acc0, reduce, (a, b) -> a);
    }

    public static <T, U> U reduce2(int min, int max, U acc0, BiFunction<U,Integer,U> reduce) {
        var result = acc0;
        for (int i = min; i < max; i++) {
            result = reduce.apply(result, i);
        }
        return result;
    }

}
