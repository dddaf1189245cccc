/*
 * Holds an activity and a callbacks object as a one-argument function. On invocation it passes the
 * callbacks to r0 on the activity's fragment manager and returns Unit.a.
 */
package talnolor;

public final class FragmentCallbackRemover implements UnaryFunction {
    public final androidx.fragment.app.g activity;
    public final ActivityFragmentCallbacks callbacks;

    public FragmentCallbackRemover(androidx.fragment.app.g activity, ActivityFragmentCallbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Throwable or null, or the cast throws.
        Throwable error = (Throwable) o;
        activity.getSupportFragmentManager().r0(callbacks);
        return Unit.a;
    }
}
