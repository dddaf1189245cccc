/*
 * Singleton scope whose coroutine context is always the dispatcher held by MainDispatchers.
 */
package talnolor;

public final class DefaultCoroutineContext implements CoroutineScope2 {
    public static final DefaultCoroutineContext INSTANCE = new DefaultCoroutineContext();

    @Override
    public final CoroutineContext2 getCoroutineContext() {
        return MainDispatchers.dispatcher;
    }
}
