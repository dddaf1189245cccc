/*
 * A coroutine-context element, stored under the given key, whose exception handler does nothing
 * with any exception it receives.
 */
package talnolor;

public final class ExceptionHandlerElement extends AbstractContextElement implements ExceptionHandler2 {
    public ExceptionHandlerElement(CoroutineContext2.Key2 key) {
        super(key);
    }

    @Override // talnolor.ExceptionHandler2
    public final void handleException(Throwable exception) {
    }
}
