package talnolor;

/**
 * A stream of data that can be read from.
 */
public interface StreamReader extends AutoCloseable {

    /**
     * Reads up to {@code maxBytes} bytes into {@code buffer}.
     */
    long readBytes(final BufferReader buffer, final long maxBytes);
}
