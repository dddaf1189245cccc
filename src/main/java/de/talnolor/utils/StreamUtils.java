package de.talnolor.utils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import lombok.SneakyThrows;

public class StreamUtils {
    public static final int IO_BUFFER_SIZE = 8192;

    /**
     * Closes a {@link Closeable}
     *
     * @param closeable the stream to close
     */
    public static void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                // Any Throwable from close is swallowed, so this never throws; null is ignored.
                closeable.close();
            } catch (Throwable ignored) {
                // Closing a stream could throw an exception that we are not interested in -> ignore that
            }
        }
    }

    /**
     * Copy data from a source stream to destination stream.
     *
     * @param source      the stream to read from
     * @param destination the stream to write to
     * @return how many bytes were read
     * @throws InputIOException  when reading failed
     * @throws OutputIOException when writing failed
     */
    public static long copyToStream(InputStream source, OutputStream destination) throws InputIOException, OutputIOException {
        // -1 disables progress reporting, as does a null callback.
        return copyToStream(source, destination, null, -1);
    }

    public static long copyToStream(InputStream source, OutputStream destination, ProgressCallback callback, int contentLen) throws InputIOException, OutputIOException {
        // How often to call the progress callback (mapped to 2% of the total resp. contentLen)
        int intervalBytes = contentLen > 0 ? contentLen / 50 : -1;
        long bytes = 0;
        int nextProgress = intervalBytes;

        byte[] bytesBuffer = new byte[IO_BUFFER_SIZE];
        int bytesRead;
        while (true) {
            try {
                // Read and write failures are wrapped in different types so callers can tell which
                // side of the copy failed.
                bytesRead = source.read(bytesBuffer);
            } catch (IOException ex) {
                throw new InputIOException(ex);
            }
            if (bytesRead == -1) {
                break;
            }
            try {
                destination.write(bytesBuffer, 0, bytesRead);
            } catch (IOException ex) {
                throw new OutputIOException(ex);
            }
            bytes += bytesRead;
            // At most one progress report per read, even if one 8192-byte read crosses several
            // intervals; the reported value is the threshold passed, not the exact byte count.
            if (callback != null && nextProgress != -1 && bytes > nextProgress) {
                callback.onLoadingProgress((long) nextProgress);
                nextProgress += intervalBytes;
            }
        }
        // The final report always uses contentLen, even if fewer or more bytes actually arrived.
        if (callback != null && nextProgress != -1) {
            callback.onLoadingProgress(contentLen);
        }
        return bytes;
    }

    @SneakyThrows
    public static String copyToString(InputStream in) {
        // A null stream yields an empty string instead of failing.
        if (in == null) {
            return "";
        }
        Writer out = new StringWriter();
        var buffer = new char[IO_BUFFER_SIZE];

        // Bytes are always decoded as UTF-8; the stream is not closed here.
        Reader bufferedReader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        int read;
        while ((read = bufferedReader.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString();
    }

    /**
     * An exception thrown when there was an error while reading
     */
    public static class InputIOException extends IOException {
        public InputIOException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * An exception thrown when there was an error while writing
     */
    public static class OutputIOException extends IOException {
        public OutputIOException(Throwable cause) {
            super(cause);
        }
    }
}
