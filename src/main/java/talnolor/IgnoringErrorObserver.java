/*
 * Coroutine context element for the given key whose exception handler discards every exception.
 */
package talnolor;

public final class IgnoringErrorObserver extends AbstractContextElement implements ExceptionHandler {
    public IgnoringErrorObserver(CoroutineContext2.Key2 key) {
        super(key);
    }

    @Override
    public final void handleException(Throwable exception) {
    }
}
