/*
 * A decoder that accepts every source and wraps it, cast to File, in a new xj5; the size arguments
 * and options are ignored.
 */
package talnolor;

import java.io.File;

public final class FileDecoder implements kke {
    @Override
    public final boolean a(Object obj, msc options) {
        return true;
    }

    @Override
    public final zje b(Object obj, int i, int i2, msc options) {
        return new xj5((File) obj);
    }
}
