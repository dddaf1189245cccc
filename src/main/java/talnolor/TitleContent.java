/*
 * Singleton Compose lambda that renders a preview of a headline list item. The title comes from
 * the TITLE_TEXT local. The item shows a connection icon, fixed Title and Subtitle texts and a
 * remembered click handler. An alarm avatar is added only when the SHOW_BADGE local is true.
 */
package talnolor;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

public final class TitleContent implements Function22 {
    public static final TitleContent INSTANCE = new TitleContent();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Skips the body when the low two bits of the change flags equal 2 and the composer allows
        // skipping.
        if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            String str = (String) HeadlinePreviewLocals.TITLE_TEXT.current(composer);
            // A missing title becomes an empty string.
            str = str != null ? str : "";
            Painter iconSource2 = IconResolver.resolve(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_connection);
            ListItemVariant variant = ListItemVariant.DEFAULT;
            // Remembering inside this replace group keeps one TitleClickHandler across
            // recompositions instead of creating a new one on each pass.
            composer.startReplaceGroup(1849434622);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.EMPTY) {
                remembered = new TitleClickHandler();
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            ListItemInteractConfig listItemInteractConfig = new ListItemInteractConfig(null, iconSource2, null, "Title", null, "Subtitle", null, null, null, null, variant, onClick, 2005);
            Object badgeFlag = HeadlinePreviewLocals.SHOW_BADGE.current(composer);
            // SHOW_BADGE must hold a non-null Boolean, because the value is unboxed here.
            boolean showBadge = (Boolean) badgeFlag;
            AvatarConfig avatarConfig = null;
            // badge is non-null only when showBadge is true, so the group below builds the avatar
            // only in that case and otherwise passes null.
            Boolean badge = (Boolean) (!showBadge ? null : badgeFlag);
            composer.startReplaceGroup(187801001);
            if (badge != null) {
                AvatarType avatarType = AvatarType.DEFAULT;
                Painter alarmIcon = IconResolver.resolve(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm);
                AvatarSize avatarSize = AvatarSize.SMALL;
                avatarConfig = new AvatarConfig(avatarType, alarmIcon, 232);
            }
            composer.endReplaceGroup();
            HeadlineListItem.ListItemHeadline(modifier, str, listItemInteractConfig, avatarConfig, composer, 6, 0);
        }
        return Unit.INSTANCE;
    }
}
