/*
 * Callback that calls c with the transition on whichever listener it is given.
 */
package talnolor;

import androidx.transition.o;

public final class TransitionEndHandler implements o.h {
    @Override
    public final void a(o.g listener, o transition, boolean isTransitionGroup) {
        listener.c(transition);
    }
}
