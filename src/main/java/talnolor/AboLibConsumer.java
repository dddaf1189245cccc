/*
 * Forwards each value it receives to AboLib.acceptLibFragmentAction after casting it to Unit.
 */
package talnolor;

import com.welletix.abomodule.AboLib;

import java.util.function.Consumer;

public final class AboLibConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        // The cast throws ClassCastException for any argument that is not a Unit.
        AboLib.acceptLibFragmentAction((Unit) obj);
    }
}
