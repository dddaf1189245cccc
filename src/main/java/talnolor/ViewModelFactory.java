/*
 * Holds a SyncLock made for each instance; the Options argument is accepted but not stored.
 */
package talnolor;

public final class ViewModelFactory {
    public final SyncLock stateLock = new SyncLock();

    public static final class Options {
    }

    public ViewModelFactory(Options options) {
    }
}
