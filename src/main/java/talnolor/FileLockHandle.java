/*
 * Holds an exclusive lock on a file while the handle is open; the constructor blocks until the
 * lock is granted, and close releases it before closing the stream.
 */
package talnolor;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

public final class FileLockHandle implements Closeable {

    public final FileOutputStream stream;
    public final FileLock lock;

    public FileLockHandle(File file) throws IOException {
        // FileOutputStream opened this way truncates the file, so the locked file's contents are
        // emptied on every open.
        FileOutputStream out = stream = new FileOutputStream(file);
        FileLock fileLock;
        try {
            fileLock = out.getChannel().lock();
        } catch (Throwable th) {
            out.close();
            throw th;
        }
        if (fileLock == null) {
            out.close();
        }
        lock = fileLock;
    }

    @Override
    public final void close() throws IOException {
        FileOutputStream fileOutputStream = stream;
        try {
            FileLock fileLock = lock;
            if (fileLock != null) {
                fileLock.release();
            }
        } finally {
            fileOutputStream.close();
        }
    }
}
