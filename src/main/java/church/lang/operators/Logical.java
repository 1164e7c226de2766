/*
 * Operator interfaces for the binary operators and/or and the unary operator not, over any type T.
 */
package church.lang.operators;

public class Logical {

    public interface $$and<T> {
        T $and(T a, T b);
    }

    public interface $$or<T> {
        T $or(T a, T b);
    }

    public interface $$not<T> {
        T $not(T a);
    }

}
