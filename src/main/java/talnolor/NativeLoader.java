/*
 * Keeps one process-wide StringPredicate that loads native libraries by name. init must be called
 * before loadLibrary, which otherwise throws IllegalStateException.
 */
package talnolor;

public final class NativeLoader {
    public static StringPredicate delegate;

    public static void init(StringPredicate delegato) {
        boolean initialized;
        synchronized (NativeLoader.class) {
            // The first locked check makes a repeated init return quietly once a delegate exists,
            // even if a different delegate is passed.
            initialized = delegate != null;
        }
        if (initialized) {
            return;
        }
        synchronized (NativeLoader.class) {
            // The second check under the lock catches another thread that set the delegate between
            // the two blocks; in that case this caller gets an IllegalStateException.
            if (delegate != null) {
                throw new IllegalStateException("Cannot re-initialize NativeLoader.");
            }
            delegate = delegato;
        }
    }

    public static boolean loadLibrary(String libraryName) {
        StringPredicate delegato;
        synchronized (NativeLoader.class) {
            delegato = delegate;
            if (delegato == null) {
                throw new IllegalStateException("NativeLoader has not been initialized.  To use standard native library loading, call NativeLoader.init(new SystemDelegate()).");
            }
        }
        // The delegate is called outside the lock, so a slow load does not hold the class lock.
        return delegato.loadLibrary(libraryName);
    }
}
