/*
 * Singly linked list encoded by its visitor. empty and cons build anonymous subclasses whose
 * accept calls the matching Visitor case, and every operation is written as a visitor. list builds
 * a list from an array with a right fold. size, find, contains and both folds recurse through
 * tail.accept, so their stack depth grows with the list's length.
 */
package church.util;

import church.lang.ArraySupport;

import java.util.function.BiFunction;
import java.util.function.Predicate;

public abstract class LinkedList<T> {
	public abstract <S> S accept(Visitor<T, S> visitor);

	public interface Visitor<T, S> {
		S empty();

		S cons(T head, LinkedList<T> tail);
	}

	public static <T> LinkedList<T> empty() {
		return new LinkedList<T>() {
			public <S> S accept(Visitor<T, S> visitor) {
				return visitor.empty();
			}
		};
	}

	public static <T> LinkedList<T> cons(final T head, final LinkedList<T> tail) {
		return new LinkedList<T>() {
			public <S> S accept(Visitor<T, S> visitor) {
				return visitor.cons(head, tail);
			}
		};
	}

	/**
	 * A right fold pairs each element with the list already built from the elements after it, so
	 * list(1, 2, 3) is cons(1, cons(2, cons(3, empty()))).
	 */
	public static <T> LinkedList<T> list(T... elements) {
		return ArraySupport.<T>rightFold().reduce(new BiFunction<T, LinkedList<T>, LinkedList<T>>() {
			public LinkedList<T> apply(T head, LinkedList<T> tail) {
				return cons(head, tail);
			}
		}, empty(), elements);
	}

	public static <T> int size(LinkedList<T> list) {
		return list.<Integer>accept(new Visitor<T, Integer>() {
			@Override
			public Integer empty() {
				return 0;
			}

			@Override
			public Integer cons(T head, LinkedList<T> tail) {
				return 1 + tail.<Integer>accept(this);
			}
		});
	}

	/**
	 * Returns the first head, counting from the front, that the selector accepts, or defaultValue
	 * when none does; contains passes null, so a null result means not found.
	 */
	public static <T> T find(LinkedList<T> list, final Predicate<T> selector, final T defaultValue) {
		return list.<T>accept(new Visitor<T, T>() {
			public T empty() {
				return defaultValue;
			}

			public T cons(T head, LinkedList<T> tail) {
				return selector.test(head) ? head : tail.<T>accept(this);
			}
		});
	}

	public static <T> boolean contains(final CollectionsSupport.EquivalenceRelation<T> equivalenceRelation, LinkedList<T> list, final T element) {
		return find(list, new Predicate<T>() {
			public boolean test(T t) {
				return equivalenceRelation.equal(element, t);
			}
		}, null) != null;
	}

	public static <T> CollectionsSupport.LeftFold<LinkedList<T>, T> leftFold() {
		return new CollectionsSupport.LeftFold<LinkedList<T>, T>() {
			@Override
			public <R> R reduce(final BiFunction<R, T, R> reducer, final R identity, LinkedList<T> list) {
				return list.<R>accept(new Visitor<T, R>() {
					// The visitor is created on each reduce call, so value starts at identity
					// every time. cons updates value before moving to the tail, so elements are
					// combined front to back.
					private R value = identity;
					@Override
					public R empty() {
						return value;
					}

					@Override
					public R cons(T h, LinkedList<T> t) {
						value = reducer.apply(value,h);

						return t.<R>accept(this);
					}
				});
			}
		};
	}

	public static <T> CollectionsSupport.RightFold<LinkedList<T>, T> rightFold() {
		return new CollectionsSupport.RightFold<LinkedList<T>, T>() {
			@Override
			public <R> R reduce(final BiFunction<T, R, R> reducer, final R identity, LinkedList<T> list) {
				return list.<R>accept(new Visitor<T, R>() {
					@Override
					public R empty() {
						return identity;
					}

					@Override
					public R cons(T h, LinkedList<T> t) {
						// The tail is reduced first, so the last element meets identity and the
						// head is combined last: summing 1, 2, 3 computes 1 + (2 + (3 + 0)).
						return reducer.apply(h, t.<R>accept(this));
					}
				});
			}
		};
	}
}
