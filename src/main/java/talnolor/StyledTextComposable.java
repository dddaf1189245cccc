/*
 * Compose lambda that captures a modifier, text, color and style and draws weighted text with
 * them. Before the call, the captured change flags get their lowest bit set and pass through
 * BitMixer. The defaults mask is forwarded unchanged.
 */
package talnolor;

public final class StyledTextComposable implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final String value;
    public final long color;
    public final AvatarConfig style;
    public final int changed;
    public final int defaultsAsInt;

    public StyledTextComposable(androidx.compose.ui.d modifier, String value, long color, AvatarConfig style, int changed, int defaultsAsInt) {
        this.modifier = modifier;
        this.value = value;
        this.color = color;
        this.style = style;
        this.changed = changed;
        this.defaultsAsInt = defaultsAsInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext it = (ComposeContext) obj;
        // Bit 0 is forced on before mixing; for example, a captured value of 6 becomes 7.
        int updatedChanged = BitMixer.mixBits(this.changed | 1);
        int defaultsAsInt = this.defaultsAsInt;
        TextComposablesKt.weightedText(this.modifier, this.value, this.color, this.style, it, updatedChanged, defaultsAsInt);
        return UnitResult.INSTANCE;
    }
}
