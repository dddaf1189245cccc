/*
 * Minimal coroutine scope that exposes the context given at construction; toString prints that
 * context in the form CoroutineScope(coroutineContext=...).
 */
package talnolor;

public final class CoroutineScopeWrapper implements CoroutineScope2 {

    public final CoroutineContext2 coroutineContext;

    public CoroutineScopeWrapper(CoroutineContext2 coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final CoroutineContext2 getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final String toString() {
        String str = "CoroutineScope(coroutineContext=" + this.coroutineContext + ')';
        return str;
    }
}
