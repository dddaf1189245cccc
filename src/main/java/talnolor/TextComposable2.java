/*
 * Composable lambda that renders its text using the local theme's default text colour and regular
 * body style. When the composer is skipping and the changed bits match, it skips to the group end
 * instead.
 */
package talnolor;

public final class TextComposable2 implements TwoArgFunction {
    public final String text;

    public TextComposable2(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long j;
        StyleEntry style;
        ComposerHandle composer = (ComposerHandle) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Each theme lookup is wrapped in its own replace group, and both groups are closed
            // before the value is used.
            composer.startReplaceGroup(1603375867);
            ThemeLocal localTheme = LocalCardContent.localTheme;
            ThemeColors b = ((ThemeHolder) composer.consume(localTheme)).colors;
            composer.endReplaceGroup();
            j = b.textColors.defaultColor;
            composer.startReplaceGroup(-1491712894);
            TextStyleHolder2 textStyleHolder2 = ((ThemeHolder) composer.consume(localTheme)).typography;
            composer.endReplaceGroup();
            style = textStyleHolder2.body.regular.style;
            StyleEntry defaultStyle = StyleEntry.DEFAULT;
            // Only the text, style and colour are supplied; the final mask argument marks which of
            // the remaining parameters keep their defaults.
            TextComposables.TransformedText(this.text, style, null, j, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131060);
        }
        return Unit.INSTANCE;
    }
}
