/*
 * Forwards each zt5 given to F0 to the function that o holds.
 */
package talnolor;

import androidx.compose.ui.focus.c$a;

public final class eu5 extends androidx.compose.ui.d.c implements du5 {
    public c$a o;

    @Override
    public final void F0(zt5 state) {
        this.o.val$a.invoke(state);
    }
}
