/*
 * Represents a closed interval with lower bound a and upper bound b over an ordered type T, and
 * builds interval arithmetic through factories that take component operations and return functions
 * on intervals. Each operation derives new bounds from the input bounds so that the result covers
 * every value obtained by combining points of the inputs. The function built by contains is itself
 * an input to rcp, which uses it to detect zero inside the interval. The identities are degenerate
 * intervals whose two bounds are equal.
 */
package church.math;

import church.lang.operators.Arithmetic.$$neg;
import church.lang.operators.Arithmetic.$$prd;
import church.lang.operators.Arithmetic.$$rcp;
import church.lang.operators.Arithmetic.$$sum;
import church.lang.operators.Arithmetic.$Additive_identity;
import church.lang.operators.Arithmetic.$Max_value;
import church.lang.operators.Arithmetic.$Min_value;
import church.lang.operators.Arithmetic.$Multiplicative_identity;
import church.lang.operators.Relational.$$equal;
import church.lang.operators.Relational.$$lte;
import church.lang.operators.Relational.$Max;
import church.lang.operators.Relational.$Min;
import church.lang.operators.Streams.$$encode;

public class Interval<T> {
    public final T a;
    public final T b;

    public Interval(T lo, T hi) {
        this.a = lo;
        this.b = hi;
    }

    public static <T> Interval<T> interval(T lo, T hi) { return new Interval<T>(lo, hi); }

    public interface $Contains<T> { public boolean contains(Interval<T> interval, T x); }
    public static <T> $Contains<T> contains($$lte<T> lte) {
        // Both ends are inclusive, so [1 .. 3] contains 1 and 3 as well as everything between
        // them.
        return (Interval<T> interval, T x) -> lte.$lte(interval.a, x) && lte.$lte(x, interval.b);
    }

    public static <T, U> $$encode<T, Interval<U>> $encode($$encode<T, String> encodeString, $$encode<T, U> encodeU) {
        return (T stream, Interval<U> interval) -> {
            // Nested innermost-first, so the output reads "[lo .. hi]", for example "[1 .. 3]".
            return encodeString.$encode(encodeU.$encode(encodeString.$encode(encodeU.$encode(encodeString.$encode(stream, "["), interval.a), " .. "), interval.b), "]");
        };
    }

    public static <T> $$equal<Interval<T>> $equal($$equal<T> equal) {
        return (Interval<T> x, Interval<T> y) -> equal.$equal(x.a, y.a) && equal.$equal(x.b, y.b);
    }

    public static <T> $$sum<Interval<T>> $sum($$sum<T> sum) {
        return (Interval<T> x, Interval<T> y) -> interval(sum.$sum(x.a, y.a), sum.$sum(x.b, y.b));
    }

    public static <T> $$neg<Interval<T>> $neg($$neg<T> neg) {
        // Negating reverses the bounds so the lower one stays first: [1 .. 3] becomes [-3 .. -1].
        return (Interval<T> x) -> interval(neg.$neg(x.b), neg.$neg(x.a));
    }

    /**
     * Takes the minimum and maximum over all four endpoint products, because signs decide which
     * pair is extreme: [-2 .. 3] times [4 .. 5] gives -8, -10, 12 and 15, hence [-10 .. 15].
     */
    public static <T, U> $$prd<Interval<T>, Interval<U>> $prd($Min<U> min, $$prd<T, U> prd, $Max<U> max) {
        return (Interval<T> x, Interval<U> y) -> {
            final U c00 = prd.$prd(x.a, y.a);
            final U c01 = prd.$prd(x.a, y.b);
            final U c10 = prd.$prd(x.b, y.a);
            final U c11 = prd.$prd(x.b, y.b);

            return interval(
                min.min(min.min(c00, c01), min.min(c10, c11)),
                max.max(max.max(c00, c01), max.max(c10, c11))
            );
        };
    }

    /**
     * When zero lies outside the interval, the reciprocals of the ends swap places: [2 .. 4]
     * becomes [1/4 .. 1/2].
     */
    public static <T> $$rcp<Interval<T>> $rcp($Contains<T> contains, $Additive_identity<T> ai, $Min_value<T> minimum, $Max_value<T> maximum, $$rcp<T> rcp) {
        return (Interval<T> x) -> {
            // an interval containing zero has an unbounded reciprocal
            return contains.contains(x, ai.additive_identity())
                ? interval(minimum.min_value(), maximum.max_value())
                : interval(rcp.$rcp(x.b), rcp.$rcp(x.a));
        };
    }

    public static <T> $Additive_identity<Interval<T>> additive_identity($Additive_identity<T> ai) {
        return () -> interval(ai.additive_identity(), ai.additive_identity());
    }

    public static <T> $Multiplicative_identity<Interval<T>> multiplicative_identity($Multiplicative_identity<T> mi) {
        return () -> interval(mi.multiplicative_identity(), mi.multiplicative_identity());
    }
}
