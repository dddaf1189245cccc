/*
 * Declares a byte sink that is also a WritableByteChannel. Every write method returns a ByteSink,
 * which allows calls to be chained, and the sink exposes its Buffer2 and an OutputStream view.
 */
package talnolor;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface ByteSink extends DataSink, WritableByteChannel {

    ByteSink writeLong(long value);
    ByteSink emit();
    ByteSink writeDecimal(long value);
    ByteSink writeByteString(ByteSequence bytes);
    ByteSink emitAll();
    ByteSink writeInt(int value);
    /**
     * Unlike the write methods, returns a long instead of the sink.
     */
    long readAllFrom(ByteSource source);
    ByteSink writeUtf8(String string);

    @Override
    void flush();

    ByteSink writeShort(int value);

    Buffer2 getBuffer();
    ByteSink writeByte(int value);
    OutputStream outputStream();

    ByteSink write(byte[] source, int offset, int length);

    ByteSink write(byte[] source);
}
