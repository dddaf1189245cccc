/*
 * A file opener that yields ParcelFileDescriptor data: open returns a read-only descriptor for the
 * file, and close closes it.
 */
package talnolor;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileDescriptorAdapter implements FileLoader2.Opener {
    @Override
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public final void close(Object data) throws IOException {
        // close expects the object that open returned; any other type fails the cast.
        ParcelFileDescriptor parcel = (ParcelFileDescriptor) data;
        parcel.close();
    }

    @Override
    public final Object open(File file) throws FileNotFoundException {
        // Opens the file read-only
        ParcelFileDescriptor openAndroid = ParcelFileDescriptor.open(file, 268435456);
        return openAndroid;
    }
}
