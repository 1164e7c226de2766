package church;

import church.lang.ByteStream;

import java.io.ByteArrayOutputStream;
import java.util.function.Function;

/**
 * Collects what a caller writes to a ByteStream, as text.
 */
public class Written {
	public static String by(Function<ByteStream, ByteStream> write) {
		var bytes = new ByteArrayOutputStream();
		write.apply(new ByteStream() {
			public ByteStream write(byte input) {
				bytes.write(input);
				return this;
			}
		});
		return bytes.toString();
	}
}
