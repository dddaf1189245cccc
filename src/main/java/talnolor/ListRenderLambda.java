/*
 * Stores the arguments of SearchComposablesKt.showLocationHistory and replays that call on invoke.
 * The first argument is cast to uy1 as the composer, and the second is ignored.
 */
package talnolor;

import java.util.List;

public final class ListRenderLambda implements h46 {
    public final int $$changed;
    public final boolean $enabled;
    public final t36 $filter;
    public final List $items;
    public final uea $state;

    public ListRenderLambda(uea state, List list, boolean z, t36 filter, int i) {
        this.$state = state;
        this.$items = list;
        this.$enabled = z;
        this.$filter = filter;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        // The low bit of $$changed is forced on before wce.a; for example 4 becomes 5, while 5
        // stays 5.
        SearchComposablesKt.showLocationHistory(this.$state, this.$items, this.$enabled, this.$filter, composer, wce.a(this.$$changed | 1));
        return ghi.a;
    }
}
