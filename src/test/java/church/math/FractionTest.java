/*
 * Checks fraction arithmetic, the canonical form, reciprocals, compare and equality with the
 * operations from Dictionaries. Results are compared through their text, which drops a denominator
 * of 1.
 */
package church.math;

import church.Written;
import church.lang.operators.Relational.Ordering;
import church.primitives.Integers;
import org.junit.jupiter.api.Test;

import java.math.BigInteger;

import static church.math.Dictionaries.*;
import static org.junit.jupiter.api.Assertions.*;

class FractionTest {
    static String text(Fraction<Integer> x) {
        return Written.by(out -> encodeFraction.$encode(out, x));
    }

    static Fraction<BigInteger> big(long numerator, long denominator) {
        return Fraction.fraction(BigIntegers.bigInteger(numerator), BigIntegers.bigInteger(denominator));
    }

    @Test
    void arithmeticOfCanonicalFractions() {
        // 1/6 + 1/3 = 1/6 + 2/6 = 3/6, which reduces to 1/2.
        assertEquals("1/2", text(fractionSum.$sum(fraction(1, 6), fraction(1, 3))));
        assertEquals("1/2", text(fractionPrd.$prd(fraction(2, 3), fraction(3, 4))));
        assertEquals("-2/3", text(fractionNeg.$neg(fraction(2, 3))));
        assertEquals("3", text(fraction(3, 1)));
        assertEquals("0", text(fractionZero.additive_identity()));
        assertEquals("1", text(fractionOne.multiplicative_identity()));
    }

    @Test
    void canonicalFormIsInLowestTermsWithAPositiveDenominator() {
        // Dividing by gcd 2 gives 2/−3, and then the sign moves to the numerator.
        assertEquals("-2/3", text(fraction(4, -6)));
        assertEquals("2/3", text(fraction(-4, -6)));
        assertEquals("0", text(fraction(0, 5)));
    }

    @Test
    void reciprocalKeepsTheDenominatorPositive() {
        // The reciprocal of −2/3 is 3/−2, written −3/2 because the denominator stays positive.
        assertEquals("-3/2", text(fractionRcp.$rcp(fraction(-2, 3))));
        assertEquals("3/2", text(fractionRcp.$rcp(fraction(2, 3))));
    }

    @Test
    void compareAndEqualityOfFractions() {
        var compare = Fraction.compare(BigIntegers::compare, BigIntegers::$prd);
        assertEquals(Ordering.LT, compare.compare(big(1, 2), big(2, 3)));
        // −1/2 = −3/6 is greater than −2/3 = −4/6.
        assertEquals(Ordering.GT, compare.compare(big(-1, 2), big(-2, 3)));
        assertEquals(Ordering.EQ, compare.compare(big(1, 2), big(2, 4)));
        var equal = Fraction.$equal(Integers::$equal);
        assertTrue(equal.$equal(fraction(2, 4), fraction(1, 2)));
        // Fraction.fraction keeps 2/4 as given and $equal does not treat it as 1/2, so values must
        // be canonical before they are compared.
        assertFalse(equal.$equal(Fraction.fraction(2, 4), fraction(1, 2)));
    }
}
