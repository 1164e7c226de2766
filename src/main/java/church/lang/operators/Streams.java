/*
 * Holds the shared output stream and the stream-encoder interface, in which each encode takes a
 * stream and returns the stream to use next.
 */
package church.lang.operators;

import church.lang.ByteStream;

public class Streams {

    public static final ByteStream output = church.lang.System.OUT;

    public interface $$encode<S,T> {
        S $encode(S stream, T value);
    }

}
