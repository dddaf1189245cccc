/*
 * Holds the arguments of one renderInfoBox call on a FareOverviewFragment and replays that call
 * each time it is invoked with a composer, so the same box is drawn again with identical inputs.
 */
package talnolor;

import java.util.List;

public final class ActionInvoker4 implements TwoArgFunction {
    public final FareOverviewFragment host;
    public final UiModifier layout;
    public final String tag;
    public final String label;
    public final List items;
    public final List extras;
    public final StyleSpec style;
    public final int flags;
    public final int mode;

    public ActionInvoker4(FareOverviewFragment host, UiModifier layout, String str, String str2, List list, List list2, StyleSpec styleSpec, int i, int i2) {
        this.host = host;
        this.layout = layout;
        this.tag = str;
        this.label = str2;
        this.items = list;
        this.extras = list2;
        this.style = styleSpec;
        this.flags = i;
        this.mode = i2;
    }

    /**
     * The second argument must be an Integer, but its value is unused. The key passed on comes
     * from flags with its lowest bit forced to 1, and mode is passed through unchanged.
     */
    @Override // talnolor.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        int identityHashCode = KeyProvider.identityHashCode(this.flags | 1);
        StyleSpec styleSpec = this.style;
        int i = this.mode;
        this.host.renderInfoBox(this.layout, this.tag, this.label, this.items, this.extras, styleSpec, composer, identityHashCode, i);
        return VoidResult.INSTANCE;
    }
}
