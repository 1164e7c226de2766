package church.lang;

/**
 * A byte sink that returns a stream from each write, so writes can be chained.
 */
public interface ByteStream {

	ByteStream write(final byte input);

}
