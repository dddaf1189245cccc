/*
 * Continuation that can be resumed in two steps (tryResume, then completeResume), cancelled with a
 * cause, or resumed with a value and a three-argument handler.
 */
package talnolor;

public interface ResumableContinuation<T> extends Continuation2<T> {
    void completeResume(Object obj);

    boolean cancelWith(Throwable th);

    TagWrapper tryResume(Object obj, TriFunction triFunction);

    <R extends T> void resumeWithHandler(R r, TriFunction<? super Throwable, ? super R, ? super CoroutineContext2, Unit> triFunction);
}
