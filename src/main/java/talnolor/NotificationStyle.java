/*
 * Base for notification styles. addToBundle writes the big content title only when one is set, and
 * always records the subclass's template class name; subclasses supply that name and apply.
 */
package talnolor;

import android.os.Bundle;

public abstract class NotificationStyle {
    public CharSequence bigContentTitle;
    public NotificationBuilder mBuilder;

    public void addToBundle(Bundle bundle) {
        if (bigContentTitle != null) {
            bundle.putCharSequence("android.title.big", bigContentTitle);
        }
        bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", getTemplateClassName());
    }

    public abstract String getTemplateClassName();

    public abstract void apply(NotificationBuilderAccessor builder);
}
