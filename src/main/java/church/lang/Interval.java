/*
 * A half-open integer range [min, max) that folds a curried reducer over each index in ascending
 * order.
 */
package church.lang;

import java.util.function.Function;

public class Interval {

    public final int min;
    public final int max;

    public Interval(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * When max <= min the loop does not run and acc0 comes back unchanged. Interval(1, 3) applies
     * the reducer at 1 and then at 2.
     */
    public <U> U reduce(U acc0, Function<U, Function<Integer, U>> reduce) {
        var result = acc0;
        for (int i = min; i < max; i++) {
            result = reduce.apply(result).apply(i);
        }
        return result;
    }

}
