/*
 * Closed set of loading outcomes. Done and Empty are singletons, so they can be compared by
 * identity. Failed carries the throwable that ended loading.
 */
package talnolor;

public abstract class LoadState {

    public static final class Done extends LoadState {
        public static final LoadState.Done INSTANCE = new LoadState.Done();
    }

    public static final class Empty extends LoadState {
        public static final LoadState.Empty INSTANCE = new LoadState.Empty();
    }

    public static final class Failed extends LoadState {
        public final Throwable cause;

        public Failed(Throwable cause) {
            this.cause = cause;
        }
    }
}
