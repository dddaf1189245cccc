/*
 * Transition set that calls Z(1) and then adds three children through V, in order: g(2), an a
 * instance with its L field set to false, and g(1).
 */
package talnolor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.transition.s;

public final class SequentialFadeTransition extends s {
    public SequentialFadeTransition() {
        // Both constructors run initTransitions, so an instance built in code and one inflated
        // from attributes get the same children.
        initTransitions();
    }

    public final void initTransitions() {
        Z(1);
        V(new androidx.transition.g(2));
        androidx.transition.a boundsTransition = new androidx.transition.a();
        boundsTransition.L = false;
        V(boundsTransition);
        V(new androidx.transition.g(1));
    }

    public SequentialFadeTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTransitions();
    }
}
