/*
 * Deferred call to TextFieldUi.TextField that stores every argument it forwards. When invoked with
 * a composer and an int, it ignores the int and passes the stored values in constructor order,
 * with the composer inserted before the three flag ints.
 */
package talnolor;

import java.util.List;

public final class TextFieldLambda2 implements TwoArgFunction {
    public final boolean active;
    public final boolean enabled;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final List items;
    public final boolean label;
    public final String modifier;
    public final float options;
    public final boolean readOnly;
    public final DataLoader singleLine;
    public final UnaryFunction style;
    public final String text;
    public final androidx.compose.ui.d weight;

    public TextFieldLambda2(androidx.compose.ui.d weight, String text, boolean enabled, boolean readOnly, String modifier, boolean label, boolean active, float options, UnaryFunction style, DataLoader singleLine, List items, int flagsA, int flagsB, int flagsC) {
        this.weight = weight;
        this.text = text;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.modifier = modifier;
        this.label = label;
        this.active = active;
        this.options = options;
        this.style = style;
        this.singleLine = singleLine;
        this.items = items;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer2 composer = (Composer2) obj;
        ((Integer) obj2).getClass();
        // Only flagsA has bit 0 forced before mixing; for example, 2 becomes 3, while flagsB is
        // mixed exactly as stored.
        int mixedA = BitMixer.mixBits(this.flagsA | 1);
        int mixedB = BitMixer.mixBits(this.flagsB);
        List items = this.items;
        // flagsC bypasses BitMixer and is passed as stored.
        int flagsC = this.flagsC;
        TextFieldUi.TextField(this.weight, this.text, this.enabled, this.readOnly, this.modifier, this.label, this.active, this.options, this.style, this.singleLine, items, composer, mixedA, mixedB, flagsC);
        return Unit2.INSTANCE;
    }
}
