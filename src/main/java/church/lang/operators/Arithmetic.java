/*
 * Arithmetic operators as single-method interfaces, with derived operators built from more basic
 * ones: subtraction is sum plus negation, and division is product with the reciprocal. $Divide
 * passes the quotient and the remainder to a curried continuation, which quotient, $rem and $dof
 * each use to pick or check the part they need. gcd runs Euclid's algorithm using $rem and writes
 * a trace line for every call.
 */
package church.lang.operators;

import church.lang.ByteStream;
import church.lang.Functions;
import church.primitives.Objects;

public class Arithmetic {

    /**
     * Writes the literal labels of the gcd trace through Objects.$encode.
     */
    private static final Streams.$$encode<ByteStream,String> WRITE_STRING = Objects::$encode;

    public interface $Max_value<T> {
        T max_value();
    }

    public interface $Min_value<T> {
        T min_value();
    }

    public interface $$sum<T> {
        T $sum(T a, T b);
    }

    public interface $Additive_identity<T> {
        T additive_identity();
    }

    public interface $$neg<T> {
        T $neg(T a);
    }

    public interface $$sub<T> {
        T $sub(T a, T b);
    }

    public static <T> $$sub<T> $sub($$sum<T> $sum, $$neg<T> $neg) {
        // This computes a + (-b), so it is only correct when $neg really is the additive inverse
        // for $sum.
        return (a, b) -> $sum.$sum(a, $neg.$neg(b));
    }

    public interface $Sign<T> {
        T sign(T a);
    }

    public interface $Multiplicative_identity<T> {
        T multiplicative_identity();
    }

    public interface $$prd<S,T> {
        T $prd(S a, T b);
    }

    public interface $$pow<T, U> {
        T $pow(T a, U b);
    }

    public interface $$rcp<T> {
        T $rcp(T a);
    }

    public interface $$div<T, U> {
        U $div(T a, U b);
    }

    public static <T,U> $$div<T,U> $div($$prd<T,U> $prd, $$rcp<U> $rcp) {
        return (a, b) -> $prd.$prd(a, $rcp.$rcp(b));
    }

    public interface $Divide<T,U> {
        /**
         * The continuation gets the quotient first and then the remainder, and its result becomes
         * the result of divide.
         */
        U divide(T a, T b, Functions.Function1<T, Functions.Function1<T, U>> reduce);
    }

    public static <T> $Quotient<T> quotient($Divide<T,T> $divide) {
        return (a, b) -> $divide.divide(a, b, (quotient) -> (remainder) -> quotient);
    }

    public interface $Quotient<T> {
        T quotient(T a, T b);
    }

    public interface $$rem<T> {
        T $rem(T a, T b);
    }

    public static <T> $$rem<T> $rem($Divide<T,T> $divide) {
        return (a, b) -> $divide.divide(a, b, (quotient) -> (remainder) -> remainder);
    }

    public interface $$dof<T> {
        T $dof(T a, T b);
    }

    public static <T> $$dof<T> $dof($Divide<T,T> $divide, Relational.$$neq<T> $neq, $Additive_identity<T> $zero) {
        // This is exact division: a nonzero remainder makes Error.error throw
        // UnsupportedOperationException, and otherwise the quotient is returned.
        return (a, b) -> $divide.divide(a, b, (quotient) -> (remainder) -> $neq.$neq(remainder, $zero.additive_identity()) ? church.lang.Error.error("Division failed unexpectedly. ") : quotient);
    }

    public interface $Gcd<T> {
        T gcd(T a, T b);
    }

    public static <T> $Gcd<T> gcd(Streams.$$encode<ByteStream,T> $write, Relational.$$equal<T> $equal, $Additive_identity<T> $zero, $$rem<T> $rem) {
        return new $Gcd<T>() {
            @Override
            public T gcd(T a, T b) {
                // Each encode returns the stream it was given, so the nested calls write the trace
                // "gcd> a: <a>, b: <b>" plus a newline to Streams.output, in order from the
                // innermost call outward.
                WRITE_STRING.$encode(
                $write.$encode(
                WRITE_STRING.$encode(
                $write.$encode(
                WRITE_STRING.$encode(
                        Streams.output,
                "gcd> a: "), a), ", b: "), b), "\n");
                // Recursion stops when b equals zero. gcd(12, 8) calls gcd(8, 4) and then gcd(4,
                // 0) and returns 4, writing three trace lines along the way.
                return $equal.$equal(b, $zero.additive_identity())
                        ? a
                        : gcd(b, $rem.$rem(a,b));
            }
        };
    }

}
