/*
 * Answers a WebView geolocation prompt. When the location permissions are already granted, it
 * allows the origin at once. Otherwise it starts a suspending permission request whose result
 * callback is bound to this object.
 */
package talnolor;

import android.app.Activity;
import android.content.Context;
import android.webkit.GeolocationPermissions;
import androidx.activity.result.ActivityResultLauncher;

import de.talnolor.app.permission.LocationPermissionChecker;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class GeolocationPermissionRequest {
    public String origin;
    public GeolocationPermissions.Callback callback;

    public final Object requestPermission(String origin, GeolocationPermissions.Callback callback, Context context, ActivityResultLauncher activityResultLauncher, Continuation completion) {
        LocationPermissionChecker permissionChecker = new LocationPermissionChecker(context);
        // Stored on the instance first so that GeolocationCheckCallback, which holds this object,
        // can reach them later.
        this.origin = origin;
        this.callback = callback;
        if (permissionChecker.areAllPermissionsGranted()) {
            GeolocationPermissions.Callback grantedCallback = this.callback;
            if (grantedCallback == null) {
                return Unit.INSTANCE;
            }
            // Allows the origin without retaining the decision, following invoke(origin, allow,
            // retain).
            grantedCallback.invoke(this.origin, true, false);
            return Unit.INSTANCE;
        }
        // The context must be an Activity; any other context fails this cast.
        Object result = new PermissionRequester(activityResultLauncher, permissionChecker, new PermissionRationale((Activity) context), new GeolocationCheckCallback(this)).checkAndRequestPermissions(completion);
        // The suspension marker passes through unchanged so the caller suspends, and any other
        // result becomes Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
