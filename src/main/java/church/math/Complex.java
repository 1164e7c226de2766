/*
 * Represents a complex number as a pair of parts of any type T, where field a holds the real part
 * and b the imaginary part. Each arithmetic, equality and encoding operation comes from a static
 * factory that takes the component operations and returns a function over pairs. Factories never
 * change a pair; every result is a new pair built through complex. Identities, sum, product and
 * reciprocal follow textbook complex arithmetic on the two parts.
 */
package church.math;

import church.lang.operators.Arithmetic.$$div;
import church.lang.operators.Arithmetic.$$neg;
import church.lang.operators.Arithmetic.$$prd;
import church.lang.operators.Arithmetic.$$rcp;
import church.lang.operators.Arithmetic.$$sub;
import church.lang.operators.Arithmetic.$$sum;
import church.lang.operators.Arithmetic.$Additive_identity;
import church.lang.operators.Arithmetic.$Multiplicative_identity;
import church.lang.operators.Relational.$$equal;
import church.lang.operators.Streams.$$encode;

public class Complex<T> {
    public final T a;
    public final T b;

    public Complex(T re, T im) {
        this.a = re;
        this.b = im;
    }

    public static <T> Complex<T> complex(T re, T im) { return new Complex<T>(re, im); }

    public static <T> T re(Complex<T> complex) { return complex.a; }

    public static <T> T im(Complex<T> complex) { return complex.b; }

    public interface $Conjugate<T> { public Complex<T> conjugate(Complex<T> x); }

    public static <T> $Conjugate<T> conjugate($$neg<T> neg) {
        return (Complex<T> x) -> complex(x.a, neg.$neg(x.b));
    }

    public static <T, U> $$encode<T, Complex<U>> $encode($$encode<T, String> encodeString, $$encode<T, U> encodeU) {
        // The calls nest innermost-first, threading the stream through each one, so the real part,
        // " + ", the imaginary part and "i" appear in that order: 3 and 4 produce "3 + 4i".
        return (T stream, Complex<U> z) -> encodeString.$encode(encodeU.$encode(encodeString.$encode(encodeU.$encode(stream, z.a), " + "), z.b), "i");
    }

    public static <T> $$equal<Complex<T>> $equal($$equal<T> equal) {
        return (Complex<T> x, Complex<T> y) -> equal.$equal(x.a, y.a) && equal.$equal(x.b, y.b);
    }

    public static <T> $$sum<Complex<T>> $sum($$sum<T> sum) {
        return (Complex<T> x, Complex<T> y) -> complex(sum.$sum(x.a, y.a), sum.$sum(x.b, y.b));
    }

    public static <T> $$neg<Complex<T>> $neg($$neg<T> neg) {
        return (Complex<T> x) -> complex(neg.$neg(x.a), neg.$neg(x.b));
    }

    /**
     * Applies (a+bi)(c+di) = (ac-bd) + (ad+bc)i, so 1+2i times 3+4i gives -5+10i; the two operands
     * may have different component types as long as prd yields U.
     */
    public static <T, U> $$prd<Complex<T>, Complex<U>> $prd($$sub<U> sub, $$prd<T, U> prd, $$sum<U> sum) {
        return (Complex<T> x, Complex<U> y) -> complex(
            sub.$sub(prd.$prd(x.a, y.a), prd.$prd(x.b, y.b)),
            sum.$sum(prd.$prd(x.a, y.b), prd.$prd(x.b, y.a))
        );
    }

    /**
     * Divides the conjugate by the squared modulus: for 3+4i, den is 25, giving 3/25 - 4/25 i.
     */
    public static <T> $$rcp<Complex<T>> $rcp($$sum<T> sum, $$prd<T, T> prd, $$div<T, T> div, $$neg<T> neg) {
        return (Complex<T> x) -> {
            // squared modulus: re*re + im*im
            T den = sum.$sum(prd.$prd(x.a, x.a), prd.$prd(x.b, x.b));
            return complex(
                div.$div(x.a, den),
                div.$div(neg.$neg(x.b), den)
            );
        };
    }

    public static <T> $Additive_identity<Complex<T>> additive_identity($Additive_identity<T> ai) {
        return () -> complex(ai.additive_identity(), ai.additive_identity());
    }

    /**
     * One plus zero times i, which is why the additive identity of T is needed alongside the
     * multiplicative one.
     */
    public static <T> $Multiplicative_identity<Complex<T>> multiplicative_identity($Multiplicative_identity<T> mi, $Additive_identity<T> ai) {
        return () -> complex(mi.multiplicative_identity(), ai.additive_identity());
    }
}
