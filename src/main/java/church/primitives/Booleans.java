/*
 * Boolean primitives as static operations: $encode writes the text "true" or "false" through
 * Strings.encode, and the rest compare or combine values.
 */
package church.primitives;

import church.lang.ByteStream;

public class Booleans {
	public static ByteStream $encode(ByteStream stream, boolean b) {
		return Strings.encode(stream, Boolean.toString(b));
	}

	public static boolean $equal(boolean b0, boolean b1) {
		return b0 == b1;
	}

	public static boolean $and(boolean b0, boolean b1) {
		// The non-short-circuit & and | do no harm here because both arguments are already
		// evaluated before the call.
		return b0 & b1;
	}

	public static boolean $or(boolean b0, boolean b1) {
		return b0 | b1;
	}

	public static boolean $not(boolean b) {
		return !b;
	}
}
