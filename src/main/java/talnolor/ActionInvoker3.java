/*
 * Runs one of two actions chosen by kind. Kind 0 finishes the target as an AboActivity and returns
 * UnitValue.INSTANCE. Any other kind returns PoiFragment.getFavoriteIds for the target. The target
 * must have the type its kind expects, or the cast throws ClassCastException.
 */
package talnolor;

import com.siemens.sdk.flow.poi.presentation.standard.PoiFragment;

import de.talnolor.dbabo.AboActivity;

public final class ActionInvoker3 implements NullaryFunction {
    public final int kind;
    public final Object target;

    public ActionInvoker3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int ignored = AboActivity.DEFAULT_INDEX;
                ((AboActivity) this.target).finish();
                return UnitValue.INSTANCE;
            default:
                return PoiFragment.getFavoriteIds((PoiFragment) this.target);
        }
    }
}
