/*
 * Deferred call that runs one of three actions on payload, chosen by kind.
 */
package talnolor;

import com.welletix.abomodule.AboLib;
import com.siemens.sdk.flow.poi.PoiManager;

import java.util.function.Consumer;

public final class FunctionDispatcher implements Function0 {
    public final int kind;
    public final Object payload;

    public FunctionDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Any kind besides 0 and 1, negatives included, takes the PoiManager branch; a payload of
        // the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AboLib.b((Consumer) this.payload);
            case 1:
                ((SimpleAction) this.payload).invoke();
                return Unit.a;
            default:
                return PoiManager.b((PoiManager) this.payload);
        }
    }
}
