/*
 * Checks closed intervals of doubles: membership, product, negation, sum, equality, text written
 * as [lo .. hi], and a reciprocal that widens to the whole double range when zero lies inside.
 */
package church.math;

import church.Written;
import church.primitives.Doubles;
import church.primitives.Strings;
import org.junit.jupiter.api.Test;

import static church.math.Interval.interval;
import static org.junit.jupiter.api.Assertions.*;

class IntervalTest {
    static final Interval.$Contains<Double> contains = Interval.contains(Doubles::$lte);
    static final church.lang.operators.Arithmetic.$$prd<Interval<Double>, Interval<Double>> prd = Interval.$prd(Doubles::min, Doubles::$prd, Doubles::max);

    static String text(Interval<Double> x) {
        return Written.by(out -> Interval.$encode(Strings::encode, Doubles::$encode).$encode(out, x));
    }

    @Test
    void containsProductNegationAndText() {
        // contains includes both endpoints, so 1.0 and 3.0 are inside [1, 3] and 3.5 is not.
        assertTrue(contains.contains(interval(1.0, 3.0), 1.0));
        assertTrue(contains.contains(interval(1.0, 3.0), 3.0));
        assertFalse(contains.contains(interval(1.0, 3.0), 3.5));
        // For [−2, 3]·[1, 4] the endpoint products are −2, −8, 3 and 12, and their minimum and
        // maximum give [−8, 12].
        assertEquals("[-8.0 .. 12.0]", text(prd.$prd(interval(-2.0, 3.0), interval(1.0, 4.0))));
        assertEquals("[-3.0 .. -1.0]", text(Interval.$neg(Doubles::$neg).$neg(interval(1.0, 3.0))));
        assertEquals("[3.0 .. 5.0]", text(Interval.$sum(Doubles::$sum).$sum(interval(1.0, 2.0), interval(2.0, 3.0))));
        assertTrue(Interval.$equal(Doubles::$equal).$equal(interval(1.0, 2.0), interval(1.0, 2.0)));
    }

    @Test
    void reciprocalIsUnboundedWhenZeroIsInside() {
        var rcp = Interval.$rcp(contains, Doubles::additive_identity, Doubles::min_value, Doubles::max_value, Doubles::$rcp);
        // Without zero inside, [2, 4] maps to [1/4, 1/2].
        assertEquals("[0.25 .. 0.5]", text(rcp.$rcp(interval(2.0, 4.0))));
        var full = interval(Doubles.min_value(), Doubles.max_value());
        assertEquals(text(full), text(rcp.$rcp(interval(-1.0, 2.0))));
        // Zero on an endpoint counts as inside, so [0, 2] also gives the whole range.
        assertEquals(text(full), text(rcp.$rcp(interval(0.0, 2.0))));
    }
}
