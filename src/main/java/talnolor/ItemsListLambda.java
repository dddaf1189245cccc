/*
 * Restart block that redraws an items list with the list, title and value it captured; the second
 * argument must be an Integer for the cast to succeed.
 */
package talnolor;

import java.util.List;

public final class ItemsListLambda implements TwoArgFunction {
    public final int changedFlags;
    public final List items;
    public final String title;
    public final androidx.compose.ui.d modifier;

    public ItemsListLambda(List items, String title, androidx.compose.ui.d modifier, int changedFlags) {
        this.items = items;
        this.title = title;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing 1 into the saved flags before mixing sets the low bit, whatever flags were
        // captured.
        ItemListComposables.itemsList(this.items, this.title, this.modifier, composer, BitMixer.mixBits(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
