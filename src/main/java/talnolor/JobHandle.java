/*
 * Declares a disposable handle that exposes its parent CoroutineJob and takes a child's
 * cancellation cause.
 */
package talnolor;

@SerializerAnnotation
public interface JobHandle extends Disposable {
    boolean childCancelled(Throwable cause);

    CoroutineJob getParent();
}
