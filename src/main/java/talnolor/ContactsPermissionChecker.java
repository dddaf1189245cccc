/*
 * Reports whether the app holds the read-contacts permission as a one-entry map keyed by that
 * permission's name.
 */
package talnolor;

import android.content.Context;

import de.talnolor.utils.AppUtils;

public final class ContactsPermissionChecker implements PermissionChecker {

    public final String[] permissions;
    public final Context context;

    public ContactsPermissionChecker(Context context) {
        this.context = context;
        // The only managed permission; getManagedPermissions returns this array itself, so writing
        // into it changes what later callers see.
        this.permissions = new String[]{"android.permission.READ_CONTACTS"};
    }


    @Override
    public final PermissionCheckResultMap checkManagedPermissions() {
        boolean result = AppUtils.hasPermission(context, "android.permission.READ_CONTACTS");
        PermissionCheckResultMap map = new PermissionCheckResultMap(1);
        map.put("android.permission.READ_CONTACTS", result);
        return map;
    }

    @Override
    public final String[] getManagedPermissions() {
        return permissions;
    }
}
