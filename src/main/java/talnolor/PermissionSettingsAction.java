/*
 * On each invoke, passes the captured Context to AppUtils.openSystemPermissionSettingsForApp and
 * returns Unit.
 */
package talnolor;

import android.content.Context;

import de.talnolor.utils.AppUtils;

public final class PermissionSettingsAction implements NoArgFunction {
    public final Context $context;

    public PermissionSettingsAction(Context context) {
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        AppUtils.openSystemPermissionSettingsForApp(this.$context);
        return Unit.INSTANCE;
    }
}
