/*
 * Transition callback adapter that passes each call on to the listener's l method with the
 * transition, ignoring isReverse.
 */
package talnolor;

public final class TransitionEndRelay implements androidx.transition.o.h {
    @Override
    public final void a(androidx.transition.o.g listener, androidx.transition.o transition, boolean isReverse) {
        listener.l(transition);
    }
}
