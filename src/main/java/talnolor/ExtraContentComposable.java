package talnolor;

public final class ExtraContentComposable implements TwoArgFunction {
    public static final ExtraContentComposable INSTANCE = new ExtraContentComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        // Drawing is skipped only when the low two change bits equal 2 and the composer allows
        // skipping; for example flags 2 while skipping jump to the group end, while flags 3 always
        // draw.
        if ((((Number) obj2).intValue() & 3) != 2 || !$composer.getSkipping()) {
            $composer.startReplaceableGroup(-1491712894);
            CompositionLocalKey themeLocal = LocalCardContent.THEME;
            Object object = $composer.consume(themeLocal);
            TextStyleHolder2 textStyles = ((ThemeHolder) object).textStyles;
            $composer.endReplaceableGroup();
            StyleEntry style = textStyles.type.body.style;
            $composer.startReplaceableGroup(1603375867);
            // The theme is read a second time inside its own replaceable group to get the colours.
            ThemeColors colors = ((ThemeHolder) $composer.consume(themeLocal)).colors;
            $composer.endReplaceableGroup();
            TextComposables.TransformedText("I am an extra content", style, null, colors.text.primary, 0L, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131060);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
