/*
 * Reports the single permission it manages, camera access, and whether the app currently holds it.
 * The result is a map keyed by permission name. Each check asks the context again instead of
 * reusing an earlier answer.
 */
package talnolor;

import android.Manifest;
import android.content.Context;

import de.talnolor.utils.AppUtils;

public final class CameraPermissionChecker implements ManagedPermissions {

    public final String[] managedPermissions;
    public final Context context;

    public CameraPermissionChecker(Context context)
    {
        this.managedPermissions = new String[]{Manifest.permission.CAMERA};
        this.context = context;
    }

    @Override
    public final String[] getManagedPermissions() {
        return managedPermissions;
    }

    @Override
    public final PermissionCheckResultMap checkManagedPermissions() {
        // Sized for its single entry.
        PermissionCheckResultMap result = new PermissionCheckResultMap(1);
        result.put(Manifest.permission.CAMERA, AppUtils.hasPermission(context, Manifest.permission.CAMERA));
        return result;
    }
}
