/*
 * Renders one preview button from the variant, color and icon that ButtonPreviewLocals yields for
 * the uy1 argument, passing d.a.b through g.p with 50 and 150 as the modifier.
 */
package talnolor;

public final class ButtonGroupPreviewContent implements TwoArgFunction {

    public static final ButtonGroupPreviewContent INSTANCE = new ButtonGroupPreviewContent();

    @Override
    public final Object invoke(Object p1, Object p2) {
        uy1 composer = (uy1) p1;
        // When the low two bits of p2 equal 2 and composer.h() is true, nothing is rendered and
        // only D() is called.
        if (((((Number) p2).intValue() & 3) == 2) && composer.h()) {
            composer.D();
        } else {

            ButtonVariant variant = (ButtonVariant) ButtonPreviewLocals.variant.c(composer);
            long color = ((Color3) ButtonPreviewLocals.color.c(composer)).a;
            Integer iconResId = (Integer) ButtonPreviewLocals.icon.c(composer);

            PreviewButtons.PreviewButton(variant, color,
                    androidx.compose.foundation.layout.g.p(androidx.compose.ui.d.a.b, 50, 150), null, iconResId, composer, 384, 8
            );

        }
        return ghi.a;
    }

}
