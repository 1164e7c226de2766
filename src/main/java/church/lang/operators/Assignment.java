/*
 * Operator interfaces for assignment, adding a value and removing a value.
 */
package church.lang.operators;

public class Assignment {

    public interface $$assign<T> {
        T $assign(T a, T b);
    }

    public interface $$add<T,V> {
        T $add(T a, V v);
    }

    public interface $$remove<T,V> {
        T $remove(T a, V v);
    }

}
