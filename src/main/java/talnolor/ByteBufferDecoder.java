/*
 * Adapts a byte array to a ByteBuffer for ByteArrayLoader; ByteBuffer.wrap shares the array, so
 * later writes to it show through the buffer.
 */
package talnolor;

import java.nio.ByteBuffer;

public final class ByteBufferDecoder implements ByteArrayLoader.ByteArrayDecoder {

    @Override
    public final Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final Object decode(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }
}
