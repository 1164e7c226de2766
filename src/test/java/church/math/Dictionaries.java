/*
 * Builds once, as static fields, the fraction-over-int operations the math tests share, plus
 * helpers for vectors. Each field is built from fields above it: canonical feeds sum and product,
 * and division combines product with reciprocal. A field read before its own initializer has run
 * would still be null, so the order of the fields matters.
 */
package church.math;

import church.lang.Array;
import church.lang.ByteStream;
import church.lang.operators.Arithmetic;
import church.lang.operators.Streams;
import church.primitives.Integers;
import church.primitives.Strings;

/**
 * The dictionaries of fractions over int and of vectors, wired as a compiled caller wires them.
 */
class Dictionaries {
    /**
     * canonical reduces a numerator and denominator to lowest terms with a positive denominator;
     * FractionTest expects 4 and −6 to become −2/3.
     */
    static final Fraction.$Canonical<Integer> canonical = Fraction.canonical(Integers::$prd, Integers::sign, Integers::gcd, Integers::$dof);
    static final Arithmetic.$$sum<Fraction<Integer>> fractionSum = Fraction.$sum(canonical, Integers::$sum, Integers::$prd);
    static final Arithmetic.$$prd<Fraction<Integer>, Fraction<Integer>> fractionPrd = Fraction.$prd(canonical, Integers::$prd);
    static final Arithmetic.$$neg<Fraction<Integer>> fractionNeg = Fraction.$neg(Integers::$neg);
    static final Arithmetic.$$rcp<Fraction<Integer>> fractionRcp = Fraction.$rcp(Integers::$lt, Integers::additive_identity, Integers::$neg);
    /**
     * Division is product with the reciprocal of the right operand, so dividing by a zero fraction
     * goes through fractionRcp.
     */
    static final Arithmetic.$$div<Fraction<Integer>, Fraction<Integer>> fractionDiv = Arithmetic.$div(fractionPrd, fractionRcp);
    static final Arithmetic.$Additive_identity<Fraction<Integer>> fractionZero = Fraction.additive_identity(Integers::additive_identity, Integers::multiplicative_identity);
    static final Arithmetic.$Multiplicative_identity<Fraction<Integer>> fractionOne = Fraction.multiplicative_identity(Integers::multiplicative_identity);
    static final Streams.$$encode<ByteStream, Fraction<Integer>> encodeFraction = Fraction.$encode(Integers::$equal, Integers::multiplicative_identity, Integers::$encode, Strings::encode);

    /**
     * Normalizes every time, unlike Fraction.fraction, whose 2/4 FractionTest finds unequal to
     * 1/2.
     */
    static Fraction<Integer> fraction(int numerator, int denominator) {
        return canonical.canonical(numerator, denominator);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> Vector.$CreateVector<T> createVector(Class raw) {
        // The raw Class is cast because a literal such as Vector.class cannot carry type
        // arguments.
        return Vector.createVector(Array.createArray(() -> (Class<T>) raw));
    }

    static <T> Streams.$$encode<ByteStream, Vector<T>> encodeVector(Streams.$$encode<ByteStream, T> element) {
        return Vector.$encode(Array.writeEmbracedElementsToStream(Strings::encode, Array.writeElementsToStream(element, Strings::encode), Strings::encode));
    }
}
