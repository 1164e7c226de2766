/*
 * Checks that church.lang.System.OUT is the stream Streams.output holds, and that chained writes
 * through it reach java.lang.System.out, which Written redirects.
 */
package church.lang;

import church.Written;
import church.primitives.Booleans;
import church.primitives.Doubles;
import church.primitives.Integers;
import church.primitives.Objects;
import church.primitives.Strings;
import church.lang.operators.Streams;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class OutputTest {
	@Test
	void bytesWrittenThroughOutReachStandardOutput() {
		assertSame(System.OUT, Streams.output);
		// The redirected stream is buffered without autoflush, so the expected text appears only
		// if writes through OUT are flushed.
		String printed = Written.toStandardOutput(() -> {
			ByteStream out = Strings.encode(Integers.$encode(System.OUT, 5), " ");
			out = Strings.encode(Booleans.$encode(Strings.encode(Doubles.$encode(out, 0.5), "\n"), true), " ");
			Objects.$encode(out, java.util.List.of(1));
		});
		assertEquals("5 0.5\ntrue [1]", printed);
	}
}
