/*
 * Holds operator interfaces for collections: one gives an empty collection and one measures a
 * collection's size.
 */
package church.lang;

public class Collections {

    public interface $Empty_set<C> {
        C empty_set();
    }

    public interface $Size<T> {
        int size(T collection);
    }

}
