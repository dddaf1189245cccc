/*
 * Creates a named shared memory region of the given size. It needs API level 27 and reports
 * failures as ErrnoException.
 */
package talnolor;

import android.os.Build;
import android.os.SharedMemory;
import android.system.ErrnoException;

import androidx.annotation.RequiresApi;

public final class SharedMemoryUtils {

    @RequiresApi(api = Build.VERSION_CODES.O_MR1)
    public static SharedMemory createSharedMemory(int size) throws ErrnoException {
        return SharedMemory.create("AshmemMemoryChunk", size);
    }
}
