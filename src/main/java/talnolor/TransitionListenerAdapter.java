/*
 * Its one method ignores the transition and the reverse flag and only calls the listener's
 * no-argument method.
 */
package talnolor;

public final class TransitionListenerAdapter implements androidx.transition.o.h {
    @Override
    public final void a(androidx.transition.o.g listener, androidx.transition.o transition, boolean isReverse) {
        listener.a();
    }
}
