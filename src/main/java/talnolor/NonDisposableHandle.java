/*
 * Shared singleton handle whose dispose does nothing. It reports no parent job and returns false
 * from handleException for every exception. toString gives the fixed text "NonDisposableHandle".
 */
package talnolor;

public final class NonDisposableHandle implements Disposable, JobHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }

    @Override
    public final boolean handleException(Throwable exception) {
        return false;
    }

    @Override
    public final CoroutineJob getParent() {
        return null;
    }

    @Override
    public final void dispose() {
    }
}
