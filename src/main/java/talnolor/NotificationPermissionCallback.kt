/*
 * Handles the result of a multiple-permission request. If notification permission was granted, it
 * switches the screen's notification setting on. Otherwise it leaves the setting unchanged and
 * shows a snackbar saying notifications must be allowed.
 */
package talnolor

import androidx.activity.result.ActivityResultCallback
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.utils.PermissionUtils

class NotificationPermissionCallback( val fragment: MyTripsNotificationSettingsScreen) :   ActivityResultCallback<Map<String, Boolean>> 
{

    override fun onActivityResult( result: Map<String, Boolean>)
    {
        if( PermissionUtils.hasNotificationPermission( result))
        {
            this.fragment.viewModel.notificationsEnabled.setValue(true);
        } 
        else 
        {
            // The duration -1 equals Snackbar.LENGTH_SHORT.
            Snackbar.make(this.fragment.requireView(),  this.fragment.getString( R.string.nxt_my_trips_flyout_text_notifications_must_be_allowed) ,-1).show();
        };
    };
};
