/*
 * Writes a ByteBuffer to a file through mv0.d and reports success as true. An IOException yields
 * false instead of propagating.
 */
package talnolor;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ev0 implements qp4 {
    @Override
    public final boolean a(Object obj, File file, msc options) {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        try {
            mv0.d(byteBuffer, file);
            return true;
        } catch (IOException e) {
            Log.isLoggable("ByteBufferEncoder", 3);
            return false;
        }
    }
}
