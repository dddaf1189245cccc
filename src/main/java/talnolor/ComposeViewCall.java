/*
 * Two-argument function that takes a Composer and a boxed Integer, renders
 * PersonalizationItemViews.PersonalizationItem for the stored item and modifier, and returns Unit.
 */
package talnolor;

public final class ComposeViewCall implements TwoArgFunction {

    public final PersonalizationItem state;
    public final androidx.compose.ui.d modifier;

    public ComposeViewCall(PersonalizationItem personalizationItem, androidx.compose.ui.d modifier, int i) {
        this.state = personalizationItem;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is only unboxed and otherwise unused, so a null there throws
        // NullPointerException.
        PersonalizationItemViews.PersonalizationItem(this.state, this.modifier, composer, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
