/*
 * Content lambda that draws the stored label as description text, using the stored modifier.
 */
package talnolor;

public final class ModifierContent implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final String label;

    public ModifierContent(int unused, androidx.compose.ui.d modifier, String str) {
        this.modifier = modifier;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // BitMixer.mixBits(1) supplies the flags value that descriptionText receives, instead of
        // the incoming integer.
        EventComposables.descriptionText(BitMixer.mixBits(1), this.modifier, composer, this.label);
        return Unit.INSTANCE;
    }
}
