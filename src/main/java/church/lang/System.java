/*
 * OUT sends bytes to the process's standard output, and stream exposes an array as a Stream.
 */
package church.lang;

import java.util.Arrays;
import java.util.stream.Stream;

public class System {

	public static ByteStream OUT = new ByteStream() {
		@Override
		public ByteStream write(final byte input) {
			// The stream is flushed after every single byte, so output shows up at once, at the
			// cost of one flush per byte.
			java.lang.System.out.write(input);
			java.lang.System.out.flush();
			return this;
		}
	};

	public static <T> Stream<T> stream(T[] array) {
		return Arrays.stream(array);
	}
}
