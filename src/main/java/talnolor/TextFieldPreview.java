/*
 * Draws an alert dialog preview from the navigation list item in the showcase state. It reads the
 * title, side text, icon and message icon, turns the two icon ids into painters, and passes
 * everything to showAlertDialog.
 */
package talnolor;

public final class TextFieldPreview implements TwoArgFunction {
    public static final TextFieldPreview instance = new TextFieldPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips recomposition when the low two bits of changed are 2 and the composer allows
        // skipping.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String title = (String) ComponentShowcase.listItemNavigationItem.titleProperty.collectState(composer);
            String sideText = (String) ComponentShowcase.listItemNavigationItem.sideTextProperty.collectState(composer);
            Object icon = ComponentShowcase.listItemNavigationItem.iconProperty.collectState(composer);
            Integer iconRes = (Integer) icon;
            // a resource id of 0 means no icon
            Number iconId = (Integer) (iconRes != null && iconRes.intValue() == 0 ? null : icon);
            // Each painter sits in its own group, so the remembering inside rememberVectorPainter
            // keeps its slot whether or not an icon is set.
            composer.startReplaceableGroup(3012910);
            Painter iconPainter = iconId == null ? null : Resource_androidKt.rememberVectorPainter(composer, iconId.intValue());
            composer.endReplaceableGroup();
            Object messageIcon = ComponentShowcase.listItemNavigationItem.messageIconProperty.collectState(composer);
            Integer messageIconRes = (Integer) messageIcon;
            // Same rule as the icon: a null value or an id of 0 gives no painter.
            Number messageIconId = (Integer) (messageIconRes != null && messageIconRes.intValue() == 0 ? null : messageIcon);
            composer.startReplaceableGroup(3016302);
            Painter messageIconPainter = messageIconId != null ? Resource_androidKt.rememberVectorPainter(composer, messageIconId.intValue()) : null;
            composer.endReplaceableGroup();
            // Both painters can be null here; the title and side text are passed just as they were
            // read.
            AlertDialog.showAlertDialog(null, iconPainter, title, messageIconPainter, null, sideText, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
