/*
 * Wraps one of two composable calls as a two-argument function. The constructor stores three
 * captured arguments and a selector, and invoke casts those arguments to the types that the chosen
 * call expects. It passes its own first argument through as the composer. Selector 0 renders a
 * list item's trailing interactive part, and any other value renders an item card.
 */
package talnolor;

public final class ComposeInvoker implements TwoArgFunction {
    public final int switchId;
    public final Object first;
    public final Object second;
    public final Object third;

    public ComposeInvoker(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.switchId = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switchId;
        uy1 composer = (uy1) obj;
        ((Integer) obj2).getClass();
        // Only 0 selects the trailing call, so every other selector value falls through to the
        // item card.
        switch (i) {
            case 0:
                int mixBits = BitMixer.mixBits(1);
                ei1 buttonColors = (ei1) this.third;
                ListItemInteractKt.ListItemInteractTrailing((IconStyle) this.first, (androidx.compose.ui.d) this.second, buttonColors, composer, mixBits);
                return ghi.a;
            default:
                int mixBits2 = BitMixer.mixBits(1);
                ComposeItemsKt.ItemCard((SubscriptionDetailCardItem) this.first, (OfferSource) this.second, (androidx.compose.ui.d.a) this.third, composer, mixBits2);
                return ghi.a;
        }
    }
}
