/*
 * An operator interface that supplies the Class object for T.
 */
package church.lang;

public class JavaClasses {

    public interface $Java_class<T> {
        Class<T> java_class();
    }

}
