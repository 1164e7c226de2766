/*
 * Checks complex numbers over int and over canonical fractions by comparing their text, which
 * reads real + imaginary i and keeps a minus sign after the plus.
 */
package church.math;

import church.Written;
import church.primitives.Integers;
import church.primitives.Strings;
import org.junit.jupiter.api.Test;

import static church.math.Complex.complex;
import static church.math.Dictionaries.*;
import static org.junit.jupiter.api.Assertions.*;

class ComplexTest {
    static String text(Complex<Integer> z) {
        return Written.by(out -> Complex.$encode(Strings::encode, Integers::$encode).$encode(out, z));
    }

    @Test
    void arithmeticOfComplexIntegers() {
        var prd = Complex.$prd(Integers::$sub, Integers::$prd, Integers::$sum);
        // (1 + 2i)(3 + 4i) = 3 + 4i + 6i + 8i² = −5 + 10i.
        assertEquals("-5 + 10i", text(prd.$prd(complex(1, 2), complex(3, 4))));
        assertEquals("3 + -4i", text(Complex.conjugate(Integers::$neg).conjugate(complex(3, 4))));
        assertEquals("4 + 6i", text(Complex.$sum(Integers::$sum).$sum(complex(1, 2), complex(3, 4))));
        assertEquals("-1 + -2i", text(Complex.$neg(Integers::$neg).$neg(complex(1, 2))));
        var equal = Complex.$equal(Integers::$equal);
        assertTrue(equal.$equal(complex(1, 2), complex(1, 2)));
        assertFalse(equal.$equal(complex(1, 2), complex(1, 3)));
        // The zero has 0 in both parts, while the one below pairs 1 with the additive identity 0.
        assertEquals("0 + 0i", text(Complex.additive_identity(Integers::additive_identity).additive_identity()));
        assertEquals("1 + 0i", text(Complex.multiplicative_identity(Integers::multiplicative_identity, Integers::additive_identity).multiplicative_identity()));
    }

    @Test
    void reciprocalOverFractions() {
        // A reciprocal needs division, so it is built from the fraction operations: 1/(1 + i) = (1
        // − i)/2 = 1/2 − 1/2 i.
        var rcp = Complex.$rcp(fractionSum, fractionPrd, fractionDiv, fractionNeg);
        var z = rcp.$rcp(complex(fraction(1, 1), fraction(1, 1)));
        assertEquals("1/2 + -1/2i", Written.by(out -> Complex.$encode(Strings::encode, encodeFraction).$encode(out, z)));
    }
}
