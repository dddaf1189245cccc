/*
 * Notification action holding an icon, a length-limited title, an intent, extras and remote
 * inputs; it starts enabled with generated replies allowed.
 */
package talnolor;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public final boolean allowGeneratedReplies;
    public final PendingIntent actionIntent;
    public boolean enabled;
    public final Bundle extras;
    public IconCompat icon;
    @Deprecated
    public int iconResId;
    public final ActionRemoteInput[] remoteInputs;
    public final CharSequence title;

    public NotificationAction(IconCompat iconCompat, CharSequence charSequence, PendingIntent pendingIntent, Bundle bundle, ActionRemoteInput[] remoteInputs, ActionRemoteInput[] dataOnlyRemoteInputs) {
        this.enabled = true;
        this.icon = iconCompat;
        // Type 2 is IconCompat's resource type, so the resource id is also kept in the deprecated
        // iconResId; other icon types leave it 0.
        if (iconCompat != null && iconCompat.getType() == 2) {
            this.iconResId = iconCompat.getResId();
        }
        this.title = NotificationBuilder.limitLength(charSequence);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.remoteInputs = remoteInputs;
        this.allowGeneratedReplies = true;
        this.enabled = true;
    }
}
