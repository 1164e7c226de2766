/*
 * Checks currying of two-, three- and four-argument functions and the index reductions, which run
 * over half-open ranges.
 */
package church.lang;

import org.junit.jupiter.api.Test;

import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class FunctionsTest {
	@Test
	void curryingAndIterationHelpers() {
		Functions.Function2<Integer, Integer, Integer> minus = (a, b) -> a - b;
		assertEquals(3, minus.of(5).of(2));
		Functions.Function3<String, String, String, String> join3 = (a, b, c) -> a + b + c;
		assertEquals("xyz", join3.of("x").of("y").of("z"));
		Functions.Function4<String, String, String, String, String> join4 = (a, b, c, d) -> a + b + c + d;
		// Function4 takes its first three arguments in one call and the last in a second.
		assertEquals("wxyz", join4.of("w", "x", "y").of("z"));

		// Interval(1, 3) visits 1 and 2 but not 3, and Interval(3, 3) visits nothing.
		assertEquals("12", new Interval(1, 3).reduce("", acc -> idx -> acc + idx));
		assertEquals("", new Interval(3, 3).reduce("", acc -> idx -> acc + idx));
		assertEquals("123", StreamSupport.reduce1(StreamSupport.stream(new Integer[]{1, 2, 3}), "", (acc, x) -> acc + x));
		assertEquals("12", StreamSupport.reduce2(1, 3, "", (acc, idx) -> acc + idx));
		// System here means church.lang.System, because this test is in that package.
		assertEquals("a,b", System.stream(new String[]{"a", "b"}).collect(Collectors.joining(",")));
	}
}
