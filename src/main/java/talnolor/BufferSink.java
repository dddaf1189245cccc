/*
 * Declares a flushable, closable byte sink that is fed from channels, buffers, arrays, streams or
 * single values, and exposes its buffer.
 */
package talnolor;

import java.io.Flushable;

public interface BufferSink extends AutoCloseable, Flushable {
    BufferReader getBuffer();

    void write(ReadChannel source, long byteCount);

    void write(BufferReader source, long byteCount);

    void write(int endIndex, byte[] source);

    long readFrom(StreamReader source);

    void writeByte(byte b);

    void writeInt(int i);
}
