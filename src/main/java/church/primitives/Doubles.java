/*
 * Double-precision primitives as static operations over Java's double arithmetic, with $encode
 * writing the Double.toString text through Strings.encode.
 */
package church.primitives;

import church.lang.ByteStream;

public class Doubles {
	public static ByteStream $encode(ByteStream stream, double x) {
		return Strings.encode(stream, Double.toString(x));
	}

	/**
	 * Plain == means NaN never equals itself, while 0.0 and -0.0 are equal.
	 */
	public static boolean $equal(double x0, double x1) {
		return x0 == x1;
	}

	/**
	 * The most negative finite double, not Double.MIN_VALUE, which is the smallest positive one.
	 */
	public static double min_value() {
		return -Double.MAX_VALUE;
	}

	public static double max_value() {
		return Double.MAX_VALUE;
	}

	public static double additive_identity() {
		return 0;
	}

	public static double $sum(double x0, double x1) {
		return x0 + x1;
	}

	public static double $neg(double x) {
		return -x;
	}

	public static double $sub(double x0, double x1) {
		return x0 - x1;
	}

	public static double multiplicative_identity() {
		return 1;
	}

	public static double $prd(double x0, double x1) {
		return x0 * x1;
	}

	public static double $pow(double x0, double x1) {
		return Math.pow(x0, x1);
	}

	/**
	 * No check for zero: $rcp(0.0) gives positive infinity and $rcp(-0.0) gives negative infinity.
	 */
	public static double $rcp(double x) {
		return 1 / x;
	}

	public static double $div(double x0, double x1) {
		return x0 / x1;
	}

	public static boolean $lt(double x0, double x1) {
		return x0 < x1;
	}

	public static boolean $gt(double x0, double x1) {
		return x0 > x1;
	}

	public static boolean $lte(double x0, double x1) {
		return x0 <= x1;
	}

	public static boolean $gte(double x0, double x1) {
		return x0 >= x1;
	}

	/**
	 * Math.min returns NaN if either argument is NaN and ranks -0.0 below 0.0; max does the same
	 * the other way.
	 */
	public static double min(double x0, double x1) {
		return Math.min(x0, x1);
	}

	public static double max(double x0, double x1) {
		return Math.max(x0, x1);
	}
}
