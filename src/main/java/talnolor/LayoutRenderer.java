/*
 * Stores the arguments of ResourceComposables.Content and replays that call on invoke. The first
 * invoke argument is cast to uy1; the second is unused.
 */
package talnolor;

public final class LayoutRenderer implements h46 {
    public final int $$changed;
    public final int $$changed1;
    public final androidx.compose.ui.d $modifier;
    public final int $resId;

    public LayoutRenderer(int i, androidx.compose.ui.d dVar, int i2, int i3) {
        this.$resId = i;
        this.$modifier = dVar;
        this.$$changed = i2;
        this.$$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        // Only the low bit of $$changed is forced on before wce.a, so 2 becomes 3; $$changed1
        // passes straight through.
        ResourceComposables.Content(this.$resId, this.$modifier, composer, wce.a(this.$$changed | 1), this.$$changed1);
        return ghi.a;
    }
}
