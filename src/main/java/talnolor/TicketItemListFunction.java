/*
 * Repeats a TicketItemList call with the stored items and callback, passing BitMixer.mixBits(1) as
 * the change bits on every invoke.
 */
package talnolor;

public final class TicketItemListFunction implements TwoArgFunction {
    public final ItemList items;
    public final UnaryFunction callback;
    public TicketItemListFunction(ItemList items, UnaryFunction callback, int changed) {
        this.items = items;
        this.callback = callback;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int mixBits = BitMixer.mixBits(1);
        TicketActionsKt.TicketItemList(this.items, this.callback, composer, mixBits);
        return Unit.INSTANCE;
    }
}
