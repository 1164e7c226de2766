/*
 * A parameter annotation that carries one string and is kept at runtime, so it can be read through
 * reflection.
 */
package church.lang;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface HigherKindedType {

    String value();

}
