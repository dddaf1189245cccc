/*
 * Captures the arguments of one message box call so that MessageBoxes.showMessageBox can be run
 * again with each new composer.
 */
package talnolor;

import androidx.compose.ui.graphics.painter.Painter;
import java.util.List;

public final class RowContentLambda implements TwoArgFunction {
    public final String $title;
    public final androidx.compose.ui.d $content;
    public final String $leadingIcon;
    public final int $value;
    public final int $valueOverride;
    public final Painter $defaultTextStyle;
    public final boolean $enabled;
    public final List $trailingIcon;
    public final MessageBoxVariant $value2;
    public final NoArgFunction $onClick;
    public final Painter $textStyle;
    public final String $subtitle;
    public final String $text;
    public final int $valueOverride2;

    /**
     * $value2 receives the variant, and invoke passes the values on in constructor order, with
     * onLongClick after onClick.
     */
    public RowContentLambda(androidx.compose.ui.d content, MessageBoxVariant variant, String title, String subtitle, Painter defaultTextStyle, String text, Painter textStyle, String leadingIcon, List trailingIcon, boolean enabled, NoArgFunction onClick, NoArgFunction onLongClick, int value, int valueOverride, int valueOverride2) {
        this.$content = content;
        this.$value2 = variant;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$defaultTextStyle = defaultTextStyle;
        this.$text = text;
        this.$textStyle = textStyle;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$value = value;
        this.$valueOverride = valueOverride;
        this.$valueOverride2 = valueOverride2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument is cast to Integer only as a check; its value is not used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The three ints are passed on differently. value gets its lowest bit set and then goes
        // through mixBits, valueOverride goes through mixBits as it is, and valueOverride2 passes
        // unchanged. For example, value 8 and valueOverride 8 become mixBits(9) and mixBits(8).
        int mixBits = BitMixer.mixBits(this.$value | 1);
        int mixBits2 = BitMixer.mixBits(this.$valueOverride);
        NoArgFunction onLongClick = this.$onLongClick;
        int valueOverride2 = this.$valueOverride2;
        MessageBoxes.showMessageBox(this.$content, this.$value2, this.$title, this.$subtitle, this.$defaultTextStyle, this.$text, this.$textStyle, this.$leadingIcon, this.$trailingIcon, this.$enabled, this.$onClick, onLongClick, composer, mixBits, mixBits2, valueOverride2);
        return Unit.INSTANCE;
    }

    public final NoArgFunction $onLongClick;
}
