/*
 * Supplies the title and message text for a location-permission dialog. The title is built once in
 * the constructor and reused, while the message is built fresh on each call.
 */
package talnolor;

import com.siemens.live.navigation.ui.nxt.R;

public final class LocationPermissionDialog implements PermissionDialogContent {
    public final UiText2.StringResourceText title;

    public LocationPermissionDialog() {
        new UiText2.StringResourceText(R.string.dialog_icon_location_description);
        this.title = new UiText2.StringResourceText(R.string.dialog_title_location_permission);
    }

    @Override
    public final UiText2 buildDialog(boolean z) {
        // A true flag joins the permanently-declined message with the go-to-settings hint; false
        // returns the plain location message.
        if (z) {
            return UiText2.UiTextUtils.combineWith(new UiText2.StringResourceText(R.string.dialog_message_location_permanently_declined), new UiText2.StringResourceText(R.string.go_to_app_settings_to_grant));
        }
        return new UiText2.StringResourceText(R.string.dialog_message_location);
    }

    @Override
    public final UiText2.StringResourceText getTitle() {
        return this.title;
    }
}
