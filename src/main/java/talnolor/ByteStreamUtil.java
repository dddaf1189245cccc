/*
 * Skips count bytes of a ByteInput, stopping early if the input ends first.
 */
package talnolor;

public final class ByteStreamUtil {
    public static void skipFully(ByteInput input, long count) {
        if (count >= 0) {
            while (count > 0) {
                long skip = input.skip(count);
                // When skip makes no progress, one read tests for the end of input and also
                // consumes a byte, so the loop keeps advancing.
                if (skip <= 0) {
                    if (input.read() == -1) {
                        return;
                    } else {
                        skip = 1;
                    }
                }
                count -= skip;
            }
            return;
        }
        // A negative count is rejected.
        throw new IllegalArgumentException();
    }
}
