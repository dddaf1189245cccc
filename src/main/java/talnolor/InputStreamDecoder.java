/*
 * Adapts a byte array to an InputStream for ByteArrayLoader; each decode gives a fresh
 * ByteArrayInputStream that reads the given array directly from its start.
 */
package talnolor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class InputStreamDecoder implements ByteArrayLoader.ByteArrayDecoder {
    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final Object decode(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }
}
