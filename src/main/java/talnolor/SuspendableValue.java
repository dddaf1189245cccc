/*
 * A CoroutineJob that also exposes its result: peekValue returns it directly, and awaitValue takes
 * a zp2 continuation.
 */
package talnolor;

public interface SuspendableValue<T> extends CoroutineJob {

    T peekValue();

    Object awaitValue(zp2<? super T> continuation);

}
