/*
 * Integer primitives as static operations over Java int arithmetic, which wraps on overflow.
 * $encode writes the decimal text through Strings.encode, and $pow, gcd and $dof add loops or
 * checks on top of the plain operators.
 */
package church.primitives;

import church.lang.ByteStream;

public class Integers {
	public static ByteStream $encode(ByteStream stream, int i) {
		return Strings.encode(stream, Integer.toString(i));
	}

	public static boolean $equal(int i0, int i1) {
		return i0 == i1;
	}

	public static int min_value() {
		return Integer.MIN_VALUE;
	}

	public static int max_value() {
		return Integer.MAX_VALUE;
	}

	public static int additive_identity() {
		return 0;
	}

	public static int $sum(int x0, int x1) {
		return x0 + x1;
	}

	public static int $neg(int x) {
		return -x;
	}

	public static int $sub(int x0, int x1) {
		return x0 - x1;
	}

	public static int multiplicative_identity() {
		return 1;
	}

	public static int $prd(int x0, int x1) {
		return x0 * x1;
	}

	public static int $pow(int x0, int x1) {
		if (x1 < 0) throw new ArithmeticException("Negative exponent");

		// Square-and-multiply: each set bit of e multiplies acc by the current b, then b is
		// squared. For 3^5, acc becomes 3, b becomes 9 and then 81, acc becomes 243, and the loop
		// ends when e reaches 0.
		int acc = 1;
		int b = x0;
		int e = x1;

		while (e != 0) {
			if (e % 2 != 0) {
				--e;
				acc = $prd(acc, b);
			}

			// shift right
			e >>>= 1;
			b = $prd(b, b);
		}

		return acc;
	}

	public static boolean $lt(int x0, int x1) {
		return x0 < x1;
	}

	public static boolean $gt(int x0, int x1) {
		return x0 > x1;
	}

	public static boolean $lte(int x0, int x1) {
		return x0 <= x1;
	}

	public static boolean $gte(int x0, int x1) {
		return x0 >= x1;
	}

	public static int min(int x0, int x1) {
		return Math.min(x0, x1);
	}

	public static int max(int x0, int x1) {
		return Math.max(x0, x1);
	}

	/**
	 * Truncates toward zero, and $rem takes the dividend's sign, so -7 and 2 give -3 and -1.
	 */
	public static int quotient(int x0, int x1) {
		return x0 / x1;
	}

	public static int $rem(int x0, int x1) {
		return x0 % x1;
	}

	public static int sign(int x) {
		return (int)Math.signum(x);
	}

	private static int euclid(int x0, int x1) {
		while (x1 != 0) {
			int old = x1;
			x1 = x0 % x1;
			x0 = old;
		}
		return x0;
	}

	/**
	 * Euclid runs on the absolute values: gcd(-12, 18) steps through (12,18), (18,12), (12,6) and
	 * (6,0) and returns 6, and gcd(0, 0) is 0.
	 */
	public static int gcd(int x0, int x1) {
		return Integers.euclid(Math.abs(x0), Math.abs(x1));
	}

	/**
	 * Exact division only: 7 and 2 throw "7 /! 2", and a zero divisor fails in the % with
	 * ArithmeticException.
	 */
	public static int $dof(int x0, int x1) {
		if (x0 % x1 != 0) {
			throw new UnsupportedOperationException(x0 + " /! " + x1);
		}
		return x0 / x1;
	}

	public static int hashCode(int i) {
		return java.lang.Integer.hashCode(i);
	}
}
