/*
 * A CoroutineTask whose tryCancel returns true straight away for an AbortException and hands any
 * other cause to handleCancel.
 */
package talnolor;

public final class CancellableTask<T> extends CoroutineTask<T> {
    public CancellableTask(Continuation6 continuation, AdapterItem context) {
        super(continuation, context);
    }

    @Override
    public final boolean tryCancel(Throwable th) {
        if (th instanceof AbortException) {
            return true;
        }
        return handleCancel(th);
    }
}
