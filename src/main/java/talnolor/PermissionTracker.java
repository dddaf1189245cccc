/*
 * As a startup task, and only when tracking consent is enabled, reports whether the app holds its
 * location, contacts and camera permissions. It reads the permissions the package declares and,
 * for each matching one, sends a tracking event whose state parameter is "on" when granted and
 * "off" otherwise. All work runs synchronously inside execute, which then returns Unit without
 * suspending.
 */
package talnolor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import de.talnolor.tracking.TrackingConsent;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.AppUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PermissionTracker extends StartupTask {

    public PermissionTracker(ComposeBaseActivity activity) {
        super(activity);
    }

    @Override
    public final Object execute(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        if (TrackingConsent.Companion.getInstance().isEnabled()) {
            final Context context = getActivity();
            try {
                // GET_PERMISSIONS is needed for requestedPermissions to be filled. If the app's
                // own package cannot be found, the exception is swallowed and nothing is sent.
                PackageInfo info = context.getPackageManager().getPackageInfo(
                        context.getPackageName(),
                        PackageManager.GET_PERMISSIONS
                );
                String[] permissions = info.requestedPermissions;
                // requestedPermissions is null when the manifest declares no permissions, so an
                // empty list is used and the loop sends nothing.
                List perms = permissions != null
                        ? Arrays.asList(permissions) : Collections.emptyList();
                // Ensures the location event is sent at most once, even if the permission appears
                // again in the list. Only ACCESS_FINE_LOCATION is matched, so coarse location
                // alone sends no event.
                boolean hasEncounteredLocationPermission = false;
                for (Object entry : perms) {
                    String permission = (String) entry;
                    switch (permission) {
                        case "android.permission.ACCESS_FINE_LOCATION":
                            if (hasEncounteredLocationPermission) break;
                            Webbug.trackEvent(
                                    "permission-location",
                                    new Webbug.Param(
                                            "state",
                                            AppUtils.hasPermission(context, permission)
                                                    ? "on" : "off"
                                    )
                            );
                            hasEncounteredLocationPermission = true;
                            break;
                        case "android.permission.READ_CONTACTS":
                            // Contacts and camera have no such guard, so every occurrence sends an
                            // event. Permissions not named in the switch are passed over.
                            Webbug.trackEvent(
                                    "permission-contacts",
                                    new Webbug.Param(
                                            "state",
                                            AppUtils.hasPermission(context, permission)
                                                    ? "on" : "off"
                                    )
                            );
                            break;
                        case "android.permission.CAMERA":
                            Webbug.trackEvent(
                                    "permission-camera",
                                    new Webbug.Param(
                                            "state",
                                            AppUtils.hasPermission(context, permission)
                                                    ? "on" : "off"
                                    )
                            );
                            break;
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
