/*
 * Renders one badge in a composer. Unless it is told to skip, it reads the label type, text and
 * icon flag from BadgeComponent values through the composer and passes them to BadgeViews.badge.
 */
package talnolor;

import androidx.compose.ui.graphics.painter.Painter;

public final class BadgeContent implements TwoArgFunction {

    public static final BadgeContent instance = new BadgeContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits of the second argument equal 2 and the composer reports
        // that it is skipping; for example 6 (binary 110) with a skipping composer skips, and 7
        // never does.
        if ((intValue & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LabelType labelType = (LabelType) BadgeComponent.labelType.read(composer);
            String str = (String) BadgeComponent.text.read(composer);
            composer.startGroup(716169951);
            // The icon is null when showIcon reads false, so the badge is drawn without an image;
            // the resolve call runs between startGroup and endGroup.
            Painter icon =
                    !((Boolean) BadgeComponent.showIcon.read(composer)).booleanValue()
                            ? null
                            : IconResolver.resolve(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm);
            composer.endGroup();
            BadgeViews.badge(labelType, icon, str, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
