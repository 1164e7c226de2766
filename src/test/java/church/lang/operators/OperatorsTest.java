/*
 * Checks operators built from smaller ones: equality, ordering, min and max from a three-way
 * compare, subtraction from sum and negation, division from product and reciprocal, quotient and
 * remainder from a division, exact division, and a gcd that prints each step.
 */
package church.lang.operators;

import church.Written;
import church.math.BigIntegers;
import church.primitives.Doubles;
import church.primitives.Integers;
import org.junit.jupiter.api.Test;

import java.math.BigInteger;

import static church.math.BigIntegers.bigInteger;
import static org.junit.jupiter.api.Assertions.*;

class OperatorsTest {
	@Test
	void operatorsDerivedFromCompareSumAndDivide() {
		Relational.$Compare<BigInteger> compare = BigIntegers::compare;
		assertTrue(Relational.$equal(compare).$equal(bigInteger(2), bigInteger(2)));
		assertTrue(Relational.$neq(Relational.$equal(compare)).$neq(bigInteger(2), bigInteger(3)));
		assertTrue(Relational.$lt(compare).$lt(bigInteger(2), bigInteger(3)));
		assertTrue(Relational.$gt(compare).$gt(bigInteger(3), bigInteger(2)));
		assertEquals(bigInteger(2), Relational.min(Relational.$lte(compare)).min(bigInteger(3), bigInteger(2)));
		assertEquals(bigInteger(3), Relational.max(Relational.$gte(compare)).max(bigInteger(3), bigInteger(2)));

		assertEquals(bigInteger(-1), Arithmetic.$sub(BigIntegers::$sum, BigIntegers::$neg).$sub(bigInteger(2), bigInteger(3)));
		assertEquals(0.75, Arithmetic.<Double, Double>$div(Doubles::$prd, Doubles::$rcp).$div(3.0, 4.0));
		// −7 = 2·(−3) + (−1): the quotient rounds toward zero, and the remainder on the next line
		// takes the dividend's sign.
		assertEquals(bigInteger(-3), Arithmetic.<BigInteger>quotient(BigIntegers::divide).quotient(bigInteger(-7), bigInteger(2)));
		assertEquals(bigInteger(-1), Arithmetic.<BigInteger>$rem(BigIntegers::divide).$rem(bigInteger(-7), bigInteger(2)));
	}

	@Test
	void equalValuesCountForLteAndGteAndTiesGoToTheFirst() {
		Relational.$Compare<BigInteger> compare = BigIntegers::compare;
		// Two separate but equal instances, so assertSame can tell which of them min and max
		// return.
		BigInteger first = new BigInteger("5"), second = new BigInteger("5");
		assertTrue(Relational.$lte(compare).$lte(first, second));
		assertTrue(Relational.$gte(compare).$gte(first, second));
		assertFalse(Relational.$lt(compare).$lt(first, second));
		assertSame(first, Relational.min(Relational.$lte(compare)).min(first, second));
		assertSame(first, Relational.max(Relational.$gte(compare)).max(first, second));
	}

	@Test
	void exactDivisionRaisesOnARemainder() {
		var $dof = Arithmetic.$dof(BigIntegers::divide, Relational.$neq(BigIntegers::$equal), BigIntegers::additive_identity);
		assertEquals(bigInteger(2), $dof.$dof(bigInteger(6), bigInteger(3)));
		// 7 = 3·2 + 1 leaves a remainder, so $dof raises instead of returning 2.
		var error = assertThrows(UnsupportedOperationException.class, () -> $dof.$dof(bigInteger(7), bigInteger(3)));
		assertEquals("Division failed unexpectedly. ", error.getMessage());
	}

	@Test
	void gcdWritesEachStep() {
		var gcd = Arithmetic.gcd(Integers::$encode, Integers::$equal, Integers::additive_identity, Integers::$rem);
		// The result goes through a one-element array because the lambda cannot assign a local
		// variable.
		int[] result = new int[1];
		String printed = Written.toStandardOutput(() -> result[0] = gcd.gcd(12, 8));
		assertEquals(4, result[0]);
		// Euclid's steps: 12 mod 8 = 4, then 8 mod 4 = 0, and the run stops at b = 0 with a = 4 as
		// the result.
		assertEquals("gcd> a: 12, b: 8\ngcd> a: 8, b: 4\ngcd> a: 4, b: 0\n", printed);
	}
}
