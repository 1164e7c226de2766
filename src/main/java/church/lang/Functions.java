/*
 * Curried function interfaces: each higher arity extends the one below it, so its result type is
 * again a function. This lets f.of(1).of(2).of(3) end up calling the three-argument of(1, 2, 3).
 */
package church.lang;

public class Functions {

    public interface Function1<I1, O> {
        O of(I1 arg1);
    }

    public interface Function2<I1, I2, O> extends Function1<I1, Function1<I2, O>> {
        O of(I1 arg1, I2 arg2);

        /**
         * Partial application: the result remembers arg1 and waits for arg2.
         */
        default Function1<I2, O> of(I1 arg1) {
            return (arg2) -> of(arg1, arg2);
        }
    }

    public interface Function3<I1, I2, I3, O> extends Function2<I1, I2, Function1<I3, O>> {
        O of(I1 arg1, I2 arg2, I3 arg3);

        /**
         * This overrides the two-argument method from Function2 so that it returns the function
         * for the last argument. The one-argument form is inherited and passes through this
         * method.
         */
        default Function1<I3, O> of(I1 arg1, I2 arg2) {
            return (arg3) -> of(arg1, arg2, arg3);
        }
    }

    public interface Function4<I1, I2, I3, I4, O> extends Function3<I1, I2, I3, Function1<I4, O>> {
        O of(I1 arg1, I2 arg2, I3 arg3, I4 arg4);

        default Function1<I4, O> of(I1 arg1, I2 arg2, I3 arg3) {
            return (arg4) -> of(arg1, arg2, arg3, arg4);
        }
    }

}
