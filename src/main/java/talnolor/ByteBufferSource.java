/*
 * Wraps a ByteBuffer so that it can be passed wherever a DataSource.Metadata is expected.
 */
package talnolor;

import java.nio.ByteBuffer;

public final class ByteBufferSource extends DataSource.Metadata {
    public final ByteBuffer buffer;

    public ByteBufferSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }
}
