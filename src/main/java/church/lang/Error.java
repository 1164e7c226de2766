/*
 * error always throws UnsupportedOperationException with the given message. Its generic return
 * type lets it appear as a value in any expression, as in Arithmetic's $dof.
 */
package church.lang;

public class Error {

	public static <T> T error(final String message) {
		throw new UnsupportedOperationException(message);
	}

}
