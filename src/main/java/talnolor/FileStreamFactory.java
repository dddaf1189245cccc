/*
 * Data opener that opens files as FileInputStream and closes them as InputStream.
 */
package talnolor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileStreamFactory implements FileOpener.DataOpener {
    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * Expects the object returned by open; any other type fails the InputStream cast.
     */
    @Override
    public final void close(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public final Object open(File file) throws FileNotFoundException {
        // Throws FileNotFoundException if the file is missing or cannot be opened for reading.
        return new FileInputStream(file);
    }
}
