/*
 * Comparison operators built from one three-way $Compare. Each relation tests the Ordering that
 * compare returns, and $neq negates an existing $$equal. min and max are built on top of lte and
 * gte.
 */
package church.lang.operators;

public class Relational {

    public enum Ordering {
        LT, EQ, GT
    }

    public interface $Compare<T> {
        Ordering compare(T a, T b);
    }

    public interface $$equal<T> {
        boolean $equal(T a, T b);
    }

    public static <T> $$equal<T> $equal($Compare<T> $compare) {
        return (a, b) -> $compare.compare(a, b) == Ordering.EQ;
    }

    public interface $$neq<T> {
        boolean $neq(T a, T b);
    }

    public static <T> $$neq<T> $neq($$equal<T> $equal) {
        return (a, b) -> !$equal.$equal(a, b);
    }

    public interface $$lt<T> {
        boolean $lt(T a, T b);
    }

    public static <T> $$lt<T> $lt($Compare<T> $compare) {
        return (a, b) -> $compare.compare(a, b) == Ordering.LT;
    }

    public interface $$gt<T> {
        boolean $gt(T a, T b);
    }

    public static <T> $$gt<T> $gt($Compare<T> $compare) {
        return (a, b) -> $compare.compare(a, b) == Ordering.GT;
    }

    public interface $$lte<T> {
        boolean $lte(T a, T b);
    }

    public static <T> $$lte<T> $lte($Compare<T> $compare) {
        // Anything that is not GT counts here, so EQ also satisfies lte.
        return (a, b) -> $compare.compare(a, b) != Ordering.GT;
    }

    public interface $$gte<T> {
        boolean $gte(T a, T b);
    }

    public static <T> $$gte<T> $gte($Compare<T> $compare) {
        return (a, b) -> $compare.compare(a, b) != Ordering.LT;
    }

    public interface $Min<T> {
        T min(T a, T b);
    }

    public static <T> $Min<T> min($$lte<T> $lte) {
        // If the values tie, lte holds and a is returned, so min(3, 3) gives its first argument.
        return (a, b) -> $lte.$lte(a, b) ? a : b;
    }

    public interface $Max<T> {
        T max(T a, T b);
    }

    public static <T> $Max<T> max($$gte<T> $gte) {
        // If the values tie, gte holds, so max also returns a.
        return (a, b) -> $gte.$gte(a, b) ? a : b;
    }

}
