/*
 * Texts for a notification-permission rationale: a fixed title and a message. Once permission is
 * permanently denied, the message joins the declined text with a hint to grant the permission in
 * the app settings.
 */
package talnolor;

import com.siemens.live.navigation.ui.nxt.R;

public final class NotificationPermissionDialog implements PermissionRationale {
    public final UiText2.StringResourceText title;

    public NotificationPermissionDialog() {
        new UiText2.StringResourceText(R.string.dialog_icon_notification_description);
        title = new UiText2.StringResourceText(R.string.dialog_title_notification_permission);
    }

    @Override
    public final UiText2 getMessage(boolean isPermanentlyDenied) {
        if (isPermanentlyDenied)
            return UiText2.Builder.combineWith(
                    new UiText2.StringResourceText(R.string.dialog_message_notification_permanently_declined),
                    new UiText2.StringResourceText(R.string.go_to_app_settings_to_grant)
            );

        // When permission is not permanently denied, a new plain message text is built on every
        // call.
        return new UiText2.StringResourceText(R.string.dialog_message_notification);
    }

    @Override
    public final UiText2.StringResourceText getTitle() {
        return title;
    }
}
