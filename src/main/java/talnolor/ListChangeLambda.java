/*
 * Deferred call of ItemListKt.showItemList with a captured box scope and item list, run again with
 * each new composer.
 */
package talnolor;

import java.util.ArrayList;

public final class ListChangeLambda implements TwoArgFunction {
    public final BoxScope $content;
    public final ArrayList $items;
    public final int $value;

    public ListChangeLambda(BoxScope boxScope, ArrayList items, int value) {
        this.$content = boxScope;
        this.$items = items;
        this.$value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed argument is only cast. The flags passed on are mixBits of value with its
        // lowest bit set, so 6 becomes mixBits(7).
        int mixBits = BitMixer.mixBits(this.$value | 1);
        ArrayList items = this.$items;
        ItemListKt.showItemList(this.$content, items, composer, mixBits);
        return Unit.INSTANCE;
    }
}
