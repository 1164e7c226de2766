/*
 * Adapts java.math.BigInteger to the operator conventions used by the other church.math types:
 * each static method wraps one BigInteger operation as an identity, arithmetic, comparison or
 * encoding function. The methods share no state and can be called in any order.
 */
package church.math;

import church.lang.Functions.Function1;
import church.lang.operators.Relational.Ordering;
import church.lang.operators.Streams.$$encode;

import java.math.BigInteger;

public class BigIntegers {
    public static BigInteger bigInteger(long x) {
        return BigInteger.valueOf(x);
    }

    /**
     * Encodes a value as the decimal text from toString and hands that string to the given string
     * encoder, so 255 is written as "255".
     */
    public static <T> $$encode<T, BigInteger> $encode($$encode<T, String> encode) {
        return (T stream, BigInteger bigInteger) -> encode.$encode(stream, bigInteger.toString());
    }

    public static boolean $equal(BigInteger x, BigInteger y) {
        return x.equals(y);
    }

    public static BigInteger additive_identity() { return BigInteger.ZERO; }

    public static BigInteger $sum(BigInteger x, BigInteger y) { return x.add(y); }

    public static BigInteger $neg(BigInteger x) { return x.negate(); }

    public static BigInteger multiplicative_identity() { return BigInteger.ONE; }

    public static BigInteger $prd(BigInteger x, BigInteger y) { return x.multiply(y); }

    public static BigInteger $pow(BigInteger base, int exp) { return base.pow(exp); }

    /**
     * divideAndRemainder truncates toward zero, so 7 and -2 pass quotient -3 and then remainder 1
     * to the curried function; a zero divisor throws ArithmeticException before f is called.
     */
    public static <T> T divide(BigInteger x, BigInteger y, Function1<BigInteger, Function1<BigInteger, T>> f) {
        BigInteger[] res = x.divideAndRemainder(y);
        return f.of(res[0]).of(res[1]);
    }

    public static BigInteger quotient(BigInteger x, BigInteger y) { return x.divide(y); }

    public static BigInteger $rem(BigInteger x, BigInteger y) { return x.remainder(y); }

    /**
     * Only the sign of compareTo is used, never its magnitude, to pick one of the three Ordering
     * values.
     */
    public static Ordering compare(BigInteger x, BigInteger y) {
        int cmp = x.compareTo(y);
        return cmp < 0 ? Ordering.LT
             : cmp > 0 ? Ordering.GT
             :           Ordering.EQ;
    }
}
