/*
 * Checks BigIntegers arithmetic, its three-way compare, a divide that hands quotient and remainder
 * to a continuation, and its decimal text.
 */
package church.math;

import church.Written;
import church.lang.operators.Relational.Ordering;
import church.primitives.Strings;
import org.junit.jupiter.api.Test;

import java.math.BigInteger;

import static church.math.BigIntegers.bigInteger;
import static org.junit.jupiter.api.Assertions.*;

class BigIntegersTest {
    @Test
    void arithmeticDivisionAndText() {
        assertEquals(bigInteger(5), BigIntegers.$sum(bigInteger(2), bigInteger(3)));
        assertEquals(bigInteger(-2), BigIntegers.$neg(bigInteger(2)));
        assertEquals(bigInteger(6), BigIntegers.$prd(bigInteger(2), bigInteger(3)));
        assertEquals(bigInteger(1024), BigIntegers.$pow(bigInteger(2), 10));
        // divide passes the quotient and then the remainder to a curried function, which here
        // joins them as text: −7 divided by 2 gives −3 and −1.
        assertEquals("-3 -1", BigIntegers.<String>divide(bigInteger(-7), bigInteger(2), q -> r -> q + " " + r));
        assertEquals(Ordering.LT, BigIntegers.compare(bigInteger(-7), bigInteger(2)));
        assertEquals(Ordering.EQ, BigIntegers.compare(bigInteger(2), bigInteger(2)));
        assertEquals(Ordering.GT, BigIntegers.compare(bigInteger(3), bigInteger(2)));
        // 10^20 is larger than Long.MAX_VALUE, about 9.2·10^18, so the text shows that the digits
        // are kept beyond the long range.
        BigInteger big = BigIntegers.$pow(bigInteger(10), 20);
        assertEquals("100000000000000000000", Written.by(out -> BigIntegers.$encode(Strings::encode).$encode(out, big)));
    }
}
