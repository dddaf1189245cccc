/*
 * Composable preview body for a ListItem. Its title, subtitle, icon visibility and toggles are
 * read from ListItemPreviewState on each run, while severity is fixed to INFO and the label to
 * "Icon". A flag check lets the whole group be skipped when the composer is skipping.
 */
package talnolor;

public final class IconComposable implements TwoArgFunction {
    public static final IconComposable INSTANCE = new IconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The painter load is conditional, so it sits in its own replace group; the
            // surrounding slot layout stays the same whether the icon is loaded or not.
            composer.startReplaceGroup(-1931417442);
            IconPainter leadingIcon = ((Boolean) ListItemPreviewState.showLeadingIcon.current(composer)).booleanValue() ? IconResolver.loadPainter(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_info) : null;
            composer.endReplaceGroup();
            String title = (String) ListItemPreviewState.title.current(composer);
            String subtitle = (String) ListItemPreviewState.subtitle.current(composer);
            composer.startReplaceGroup(-1931410043);
            IconPainter icon = ((Boolean) ListItemPreviewState.showTrailingIcon.current(composer)).booleanValue() ? IconResolver.loadPainter(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_info) : null;
            composer.endReplaceGroup();
            ListItemSeverity severity = ListItemSeverity.INFO;
            boolean primaryToggle = ((Boolean) ListItemPreviewState.primaryToggle.current(composer)).booleanValue();
            boolean secondaryToggle = ((Boolean) ListItemPreviewState.secondaryToggle.current(composer)).booleanValue();
            composer.startReplaceGroup(1849434622);
            // On first composition the remembered slot holds Composer.Companion.EMPTY, so a
            // BooleanSetter(0) is created and stored. Later runs reuse that same instance as the
            // list item's callback.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.EMPTY) {
                remembered = new BooleanSetter(0);
                composer.updateRememberedValue(remembered);
            }
            UnaryFunction unaryFunction = (UnaryFunction) remembered;
            composer.endReplaceGroup();
            ListItemComposables.ListItem(null, leadingIcon, "Icon", title, subtitle, icon, severity, primaryToggle, secondaryToggle, unaryFunction, composer, 806879616, 1);
        }
        return Unit.INSTANCE;
    }
}
