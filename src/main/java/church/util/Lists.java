/*
 * Declares $Get, an indexed lookup into a collection annotated as C<T>.
 */
package church.util;

import church.lang.HigherKindedType;

public class Lists {
	public interface $Get<C, T> {
		T get(@HigherKindedType("C<T>") C collection, int index);
	}
}
