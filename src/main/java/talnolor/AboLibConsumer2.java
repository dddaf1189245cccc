/*
 * Adapts AboLib.acceptLibFragmentCallback to a raw Consumer and casts each accepted object to ghi.
 */
package talnolor;

import com.welletix.abomodule.AboLib;

import java.util.function.Consumer;

public final class AboLibConsumer2 implements Consumer {
    @Override
    public final void accept(Object obj) {
        AboLib.acceptLibFragmentCallback((ghi) obj);
    }
}
