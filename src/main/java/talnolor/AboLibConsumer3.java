/*
 * Wraps a static AboLib handler as a Consumer, casting each value to ghi before passing it on.
 */
package talnolor;

import com.welletix.abomodule.AboLib;

import java.util.function.Consumer;

public final class AboLibConsumer3 implements Consumer {
    @Override
    public final void accept(Object obj) {
        AboLib.acceptBestellstreckeFragmentAction((ghi) obj);
    }
}
