/*
 * A composable lambda that renders ProductFilterContainer with the stored provider, items, map and
 * content lambda, using the composer from its first argument, and returns UnitResult.INSTANCE.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Map;

public final class GroupedContentWrapper implements TwoArgFunction {
    public final FilterProvider provider;

    public final ArrayList items;
    public final Map map;

    public final TwoArgFunction content;
    public final int flags;

    public GroupedContentWrapper(
        FilterProvider provider,
        ArrayList arrayList,
        Map map,
        TwoArgFunction uTwoArgFunction,
        int flags
    ) {
        this.provider = provider;
        this.items = arrayList;
        this.map = map;
        this.content = uTwoArgFunction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // flags | 1 sets the lowest bit before BitMixer.mixBits, while the other stored flag bits
        // pass through as they are.
        ProductFilterKt.ProductFilterContainer(provider, items, map, content, composer, BitMixer.mixBits(flags | 1));
        return UnitResult.INSTANCE;
    }
}
