/*
 * Lists the five primitive support classes from church.primitives as a Class array.
 */
package church.lang;

import church.primitives.Booleans;
import church.primitives.Doubles;
import church.primitives.Integers;
import church.primitives.Objects;
import church.primitives.Strings;

public class AutoImports {

    public static final Class<?>[] IMPORTS = new Class<?>[]{
            Booleans.class,
            Doubles.class,
            Integers.class,
            Objects.class,
            Strings.class,
    };

}
