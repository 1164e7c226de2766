/*
 * Writes the string's default-charset bytes one at a time, passing the stream that each write
 * returns on to the next write.
 */
package church.primitives;

import church.lang.ByteStream;

public class Strings {
    public static ByteStream encode(ByteStream stream, String o) {
        ByteStream s = stream;

        for (byte c : o.getBytes()) {
            s = s.write(c);
        }

        return s;
    }
}
