/*
 * Object fallbacks: $encode and hashCode call through o, so null throws, while $equal uses
 * java.util.Objects.equals, which accepts null.
 */
package church.primitives;

import church.lang.ByteStream;

public class Objects {
	public static ByteStream $encode(ByteStream stream, Object o) {
		return Strings.encode(stream, o.toString());
	}

	public static boolean $equal(Object o0, Object o1) {
		return java.util.Objects.equals(o0, o1);
	}

	public static int hashCode(Object o) {
		return o.hashCode();
	}
}
