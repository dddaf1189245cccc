/*
 * Reads UTF-8 text lines from a file stream through an 8192-byte buffer, in which pos and end mark
 * the unread bytes. readLine returns the text before the next LF, drops one CR right before it,
 * and leaves the rest buffered; longer lines are built across refills. End of stream before an LF
 * throws EOFException. Both methods lock on the stream.
 */
package talnolor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable, AutoCloseable {

    public byte[] buffer;
    public final Charset charset;
    public final FileInputStream inputStream;
    public int pos;
    public int end;

    /**
     * Only UTF_8 is accepted; a null charset throws NullPointerException, and any other charset
     * throws IllegalArgumentException.
     */
    public LineReader(FileInputStream inputStream, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        if (charset.equals(Encodings.UTF_8)) {
            this.inputStream = inputStream;
            this.charset = charset;
            this.buffer = new byte[8192];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    public final String readLine() throws IOException {
        synchronized (inputStream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // The buffer is refilled only once every buffered byte is consumed; a stream already
            // at its end throws EOFException here.
            if (pos >= end) {
                // Read more data into the buffer
                int read = inputStream.read(buffer, 0, buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }

                this.pos = 0;
                this.end = read;
            }

            for (int i = pos; i != end; ++i) {
                if (buffer[i] == '\n') {
                    // For the bytes ab, CR, LF, the line ends at the CR, so ab is returned; the i
                    // != pos check keeps the lookback from reading before pos.
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    this.pos = i + 1;
                    return res;
                }
            }

            // No terminating newline in buffered data. Use a ByteArrayOutputStream
            // to build a string that doesn't prematurely terminate. Scan for LF
            // and data until we hit EOF.

            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {

                // A CR that ended an earlier chunk sits at the end of the collected bytes, so it
                // is dropped here.
                @Override
                public final String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(buffer, pos, end - pos);
                // Mark unfilled
                end = -1;
                end = inputStream.read(buffer, 0, buffer.length);
                if (end == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (inputStream) {
            // A null buffer marks the reader closed, so repeated close calls close the stream only
            // once.
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }
}
