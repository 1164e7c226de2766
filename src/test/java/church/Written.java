/*
 * Test helper that turns bytes written into a String, decoded with the platform default charset.
 */
package church;

import church.lang.ByteStream;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Function;

/**
 * Collects what a caller writes, as text: to a ByteStream, or to a buffered standard output.
 */
public class Written {
	public static String by(Function<ByteStream, ByteStream> write) {
		var bytes = new ByteArrayOutputStream();
		// Each byte is appended to the buffer and the same stream is returned, so chained writes
		// keep landing there.
		write.apply(new ByteStream() {
			public ByteStream write(byte input) {
				bytes.write(input);
				return this;
			}
		});
		return bytes.toString();
	}

	public static String toStandardOutput(Runnable write) {
		var bytes = new ByteArrayOutputStream();
		var standardOutput = System.out;
		// The PrintStream is buffered and does not flush by itself, so only bytes flushed before
		// write returns are captured; the finally block restores the old System.out even when
		// write throws.
		System.setOut(new PrintStream(new BufferedOutputStream(bytes), false));
		try {
			write.run();
		} finally {
			System.setOut(standardOutput);
		}
		return bytes.toString();
	}
}
