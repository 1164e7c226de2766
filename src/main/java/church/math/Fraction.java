/*
 * Represents a ratio of two values of type T, with field a the numerator and b the denominator,
 * and builds arithmetic, comparison, equality and encoding through factories that take component
 * operations and return functions. Sum and product pass their raw result through a $Canonical
 * function made by canonical, so those results come out in lowest terms with a positive
 * denominator. Negation, reciprocal and the identities build fractions directly without that step.
 * Equality compares parts field by field, so two fractions of equal value match only when both are
 * in the same reduced form.
 */
package church.math;

import church.lang.operators.Arithmetic.$$dof;
import church.lang.operators.Arithmetic.$$neg;
import church.lang.operators.Arithmetic.$$prd;
import church.lang.operators.Arithmetic.$$rcp;
import church.lang.operators.Arithmetic.$$sum;
import church.lang.operators.Arithmetic.$Additive_identity;
import church.lang.operators.Arithmetic.$Gcd;
import church.lang.operators.Arithmetic.$Multiplicative_identity;
import church.lang.operators.Arithmetic.$Sign;
import church.lang.operators.Relational.$$equal;
import church.lang.operators.Relational.$$lt;
import church.lang.operators.Relational.$Compare;
import church.lang.operators.Streams.$$encode;

public class Fraction<T> {
    public final T a;
    public final T b;

    public Fraction(T numerator, T denominator) {
        this.a = numerator;
        this.b = denominator;
    }

    public static <T> Fraction<T> fraction(T numerator, T denominator) { return new Fraction<T>(numerator, denominator); }

    public interface $Canonical<T> { public Fraction<T> canonical(T numerator, T denominator); }
    /**
     * Dividing by sign(d)*gcd gives lowest terms with a positive denominator. For 4/-6, the divisor
     * is -2, giving -2/3.
     */
    public static <T> $Canonical<T> canonical($$prd<T, T> prd, $Sign<T> sign, $Gcd<T> gcd, $$dof<T> dof) {
        return (T numerator, T denominator) -> {
            // divide both parts by the gcd, signed like the denominator
            T divisor = prd.$prd(sign.sign(denominator), gcd.gcd(numerator, denominator));
            return fraction(dof.$dof(numerator, divisor), dof.$dof(denominator, divisor));
        };
    }

    /**
     * The denominator is omitted when it equals one, so 3/1 is written "3" while 3/4 is written
     * "3/4".
     */
    public static <T, U> $$encode<T, Fraction<U>> $encode($$equal<U> equalU, $Multiplicative_identity<U> mi, $$encode<T, U> encodeU, $$encode<T, String> encodeString) {
        return (T stream, Fraction<U> fraction) -> {
            return equalU.$equal(fraction.b, mi.multiplicative_identity())
                ? encodeU.$encode(stream, fraction.a)
                : encodeU.$encode(encodeString.$encode(encodeU.$encode(stream, fraction.a), "/"), fraction.b);
        };
    }

    public static <T> $$equal<Fraction<T>> $equal($$equal<T> equal) {
        return (Fraction<T> x, Fraction<T> y) -> equal.$equal(x.a, y.a) && equal.$equal(x.b, y.b);
    }

    /**
     * Cross-multiplies, comparing a*d with c*b, which keeps the order of the values when both
     * denominators are positive as canonical makes them; for 1/3 against 1/2 it compares 2 with 3.
     */
    public static <T> $Compare<Fraction<T>> compare($Compare<T> compare, $$prd<T, T> prd) {
        return (Fraction<T> x, Fraction<T> y) -> compare.compare(prd.$prd(x.a, y.b), prd.$prd(y.a, x.b));
    }

    /**
     * Adds over the common denominator b*d before reducing: 1/6 plus 1/3 gives 9/18, which
     * canonical turns into 1/2.
     */
    public static <T> $$sum<Fraction<T>> $sum($Canonical<T> canonical, $$sum<T> sum, $$prd<T, T> prd) {
        return (Fraction<T> x, Fraction<T> y) -> {
            return canonical.canonical(
                sum.$sum(prd.$prd(x.a, y.b), prd.$prd(y.a, x.b)),
                prd.$prd(x.b, y.b)
            );
        };
    }

    public static <T> $$neg<Fraction<T>> $neg($$neg<T> neg) {
        return (Fraction<T> x) -> fraction(neg.$neg(x.a), x.b);
    }


    /**
     * Multiplies numerators and denominators pairwise and then reduces: 2/3 times 3/4 is 6/12,
     * canonical form 1/2.
     */
    public static <T, U> $$prd<Fraction<T>, Fraction<U>> $prd($Canonical<U> canonical, $$prd<T, U> prd) {
        return (Fraction<T> x, Fraction<U> y) -> canonical.canonical(prd.$prd(x.a, y.a), prd.$prd(x.b, y.b));
    }

    /**
     * Swaps numerator and denominator, negating both when the numerator is negative so that the
     * new denominator stays positive: -2/3 becomes -3/2.
     */
    public static <T> $$rcp<Fraction<T>> $rcp($$lt<T> lt, $Additive_identity<T> ai, $$neg<T> neg) {
        return (Fraction<T> x) -> {
            return lt.$lt(x.a, ai.additive_identity())
                ? fraction(neg.$neg(x.b), neg.$neg(x.a))
                : fraction(x.b, x.a);
        };
    }

    /**
     * Zero is represented as 0/1, matching what canonical produces for a zero numerator with a
     * positive denominator.
     */
    public static <T> $Additive_identity<Fraction<T>> additive_identity($Additive_identity<T> ai, $Multiplicative_identity<T> mi) {
        return () -> fraction(ai.additive_identity(), mi.multiplicative_identity());
    }

    public static <T> $Multiplicative_identity<Fraction<T>> multiplicative_identity($Multiplicative_identity<T> mi) {
        return () -> fraction(mi.multiplicative_identity(), mi.multiplicative_identity());
    }
}
