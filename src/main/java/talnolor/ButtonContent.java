/*
 * Composable content that draws a button. Unless the composer says it may skip, it joins the
 * stored modifier with MinimumInteractiveModifier.b, wraps the label in remembered ButtonLabel
 * content and hands both, with the click callback, to Buttons.button.
 */
package talnolor;

import androidx.compose.material.MinimumInteractiveModifier;

public final class ButtonContent implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final NoArgFunction<Unit> onClick;
    public final String label;

    public ButtonContent(androidx.compose.ui.d modifier, NoArgFunction<Unit> onClick, String label) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object var2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the second argument equal 2 and the composer is skipping, the
        // whole group is skipped and no button is emitted again.
        if ((((Number) var2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CompositionLocalKey enabledProvider = IconSizeDefaults.enabledProvider;
            MinimumInteractiveModifier minimumModifier = MinimumInteractiveModifier.b;
            androidx.compose.ui.d composed = modifier.o(minimumModifier);
            ComposableLambda2 content = TransitUtils.rememberComposableLambda(1981929436, new ButtonLabel(this.label), composer);
            Buttons.button(this.onClick, composed, false, null, null, null, null, null, content, composer, 805306368, 508);
        }
        return Unit.INSTANCE;
    }
}
