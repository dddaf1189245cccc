/*
 * Restart lambda shared by two composables and chosen by kind. Kind 0 calls
 * FrameComponents.VariantBackground with arg0 as the variant, arg1 as a string and arg2 as
 * content. Any other kind calls DashboardWidgetKt.showItems with arg0, a widget and an item list.
 * In both cases the changed bits get bit 0 set and pass through BitMixer.mixBits, and Unit is
 * returned.
 */
package talnolor;

import java.util.List;

public final class SwitchingInvoker implements TwoArgFunction {

    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final int changedBits;

    public SwitchingInvoker(Object arg0, Object arg1, Object arg2, int changedBits, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        Composer comp = (Composer) composer;
        int param = this.kind;
        ((Integer) intValue).getClass();

        switch (param) {
            case 0:
                param = this.changedBits | 1;
                int mixed = BitMixer.mixBits(param);
                ComposableLambda2 content = (ComposableLambda2) arg2;

                FrameComponents.VariantBackground((BackgroundVariant) arg0, (String) arg1, content, comp, mixed);

                return Unit.INSTANCE;
            // Every kind other than 0 takes this branch, so the three args must match the
            // showItems types or the casts throw.
            default:
                param = this.changedBits | 1;
                mixed = BitMixer.mixBits(param);

                DashboardWidget widget = (DashboardWidget) arg1;
                List items = (List) arg2;

                DashboardWidgetKt.showItems((androidx.compose.ui.d.a) arg0, widget, items, comp, mixed);

                return Unit.INSTANCE;
        }
    }
}
