/*
 * An operator interface that gives the hash of a single value.
 */
package church.lang;

public class Hash {

    public interface $HashCode<T> {
        int hashCode(T input);
    }

}
