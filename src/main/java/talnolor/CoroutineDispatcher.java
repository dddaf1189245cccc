/*
 * Base dispatcher that returns itself for any parallelism limit passing ParallelismChecks and
 * hands delayed work to the shared delay provider. toString names it by comparing it with the main
 * dispatcher and with that dispatcher's immediate variant.
 */
package talnolor;

public abstract class CoroutineDispatcher extends ContinuationDispatcher implements DelayedExecutor {
    @Override
    public ContinuationDispatcher limitedParallelism(int parallelism) {
        // The value is checked first; no limited wrapper is created, so callers get this same
        // dispatcher back.
        ParallelismChecks.check(parallelism);
        return this;
    }

    public abstract CoroutineDispatcher immediate();

    @Override
    public Disposable schedule(long timeoutMillis, Runnable block, CoroutineContext2 context) {
        return DelayProvider.delay.schedule(timeoutMillis, block, context);
    }

    @Override
    public String toString() {
        String str;
        DefaultScheduler defaultScheduler = Dispatchers.Default;
        CoroutineDispatcher main = MainDispatcherHolder.mainDispatcher;
        if (this == main) {
            str = "Dispatchers.Main";
        } else {
            CoroutineDispatcher immediate = null;
            try {
                // A main dispatcher without an immediate variant throws
                // UnsupportedOperationException, which leaves immediate null, so the comparison
                // below fails and the generic name is used.
                immediate = main.immediate();
            } catch (UnsupportedOperationException unused) {
            }
            if (this == immediate) {
                str = "Dispatchers.Main.immediate";
            } else {
                str = null;
            }
        }
        // Fallback form is simple class name, '@' and the hex hash, e.g. MyDispatcher@1a2b3c.
        return str != null ? str : getClass().getSimpleName() + '@' + NativeLibraryLoader.hashCodeHex(this);
    }
}
