/*
 * Holds the arguments of one StyledText call so a Composer can replay it later as a two-argument
 * callback.
 */
package talnolor;

public final class ComposableBinder implements TwoArgFunction {
    public final String text;
    public final TextPropertiesUi style;
    public final androidx.compose.ui.d modifier;
    public final int changed;

    public ComposableBinder(String text, TextPropertiesUi style, androidx.compose.ui.d modifier, int changed) {
        this.text = text;
        this.style = style;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is forced on in the saved changed mask, and BitMixer.mixBits is applied before
        // StyledText sees it; for example, a mask of 4 becomes 5 first.
        TextComposables.StyledText(this.text, this.style, this.modifier, composer, BitMixer.mixBits(this.changed | 1));
        return Unit.INSTANCE;
    }
}
