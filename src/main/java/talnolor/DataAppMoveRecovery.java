/*
 * Handles an UnsatisfiedLinkError for the sources array. If the application's source directory
 * still exists and the y70 object's a accepts that path, each kde entry in the array is replaced
 * in place by its b(context) result, and the method returns true. Otherwise it compares
 * expectedVersion with the y70 object's current b, logging and returning true only when they
 * differ.
 */
package talnolor;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class DataAppMoveRecovery implements lde {
    public int expectedVersion;
    public Object context;
    public Object lock;

    @Override
    public boolean a (UnsatisfiedLinkError error, ThreadPolicyOption[] sources) {
        Context storedContext = (Context) this.context;
        Context context = storedContext;
        String sourceDir = context.getApplicationInfo().sourceDir;
        String sourceName = sourceDir;
        // The file check comes first, so a missing source directory skips the call to a.
        if (new File(sourceName).exists() && ((y70) this.lock).a(sourceName)) {
            ThreadPolicyOption[] mutableArray = sources;
            int i = 0;
            int n = sources.length;

            while (i < n) {
                Object source = mutableArray[i];
                ++i;
                int index = i - 1;
                // Entries that are not kde are written back unchanged.
                source = ((mutableArray[index] instanceof kde) ? ((kde) source).b(context) : source);
                mutableArray[index] = (ThreadPolicyOption) source;
            }

            i = 1;
            return i == 1 ? true : false;
        } else {
            y70 lockHolder = (y70) this.lock;
            int version = this.expectedVersion;
            y70 someContextWrapper = lockHolder;
            int expected = version;
            // The field b is read while holding the y70 object's monitor.
            synchronized (lockHolder) {
                version = someContextWrapper.b;
            }

            int i;
            // With expectedVersion 3 and a current b of 4, the warning is logged and true is
            // returned. Equal values return false.
            if (expected != version) {
                Log.w("soloader.recovery.DetectDataAppMove", "Context was updated (perhaps by another thread)");
                i = 1;
            } else {
                i = 0;
            }
            return i == 1 ? true : false;
        }
    }
}
