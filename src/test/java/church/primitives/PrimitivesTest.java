/*
 * Checks the primitive operations: integer power, quotient, remainder, gcd, exact division and
 * sign, the lowest double, boolean connectives and null-tolerant object equality.
 */
package church.primitives;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PrimitivesTest {
	@Test
	void primitiveDictionaries() {
		assertEquals(243, Integers.$pow(3, 5));
		assertEquals(-3, Integers.quotient(-7, 2));
		// Like Java's %, the remainder takes the dividend's sign: −7 = 2·(−3) − 1.
		assertEquals(-1, Integers.$rem(-7, 2));
		assertEquals(4, Integers.gcd(-12, 8));
		assertEquals(2, Integers.$dof(6, 3));
		assertEquals(-1, Integers.sign(-5));
		assertEquals(0, Integers.sign(0));
		// min_value is the most negative double, not Double.MIN_VALUE, which is the smallest
		// positive one.
		assertEquals(-Double.MAX_VALUE, Doubles.min_value());
		assertFalse(Booleans.$and(true, false));
		assertTrue(Booleans.$or(true, false));
		assertFalse(Booleans.$not(true));
		assertTrue(Objects.$equal(null, null));
		assertFalse(Objects.$equal("a", null));
		assertTrue(Objects.$equal("a", "a"));
	}

	@Test
	void powerBySquaring() {
		assertEquals(1, Integers.$pow(0, 0));
		assertEquals(-128, Integers.$pow(-2, 7));
		// A negative exponent raises ArithmeticException rather than giving a fraction.
		assertThrows(ArithmeticException.class, () -> Integers.$pow(2, -1));
	}

	@Test
	void exactDivisionFailsOnARemainderOrZero() {
		var error = assertThrows(UnsupportedOperationException.class, () -> Integers.$dof(7, 3));
		assertEquals("7 /! 3", error.getMessage());
		// A zero divisor raises ArithmeticException instead of the remainder error.
		assertThrows(ArithmeticException.class, () -> Integers.$dof(1, 0));
	}
}
