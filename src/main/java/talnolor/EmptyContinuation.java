/*
 * A singleton continuation with an empty coroutine context; its resumeWith discards whatever
 * result it receives.
 */
package talnolor;

public final class EmptyContinuation implements Continuation6<Object> {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext2 getContext() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
    }
}
