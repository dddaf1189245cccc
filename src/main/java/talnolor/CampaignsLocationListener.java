/*
 * Success callback for a location task that passes the returned location to the campaigns
 * activity's static update method. The result is cast, so the task must yield a Location or null.
 */
package talnolor;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.siemens.sdk.flow.trm.CampaignsActivity;

public final class CampaignsLocationListener implements OnSuccessListener {
    public final CampaignsActivity activity;

    public CampaignsLocationListener(CampaignsActivity campaignsActivity) {
        this.activity = campaignsActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        CampaignsActivity.updateLastLocation(this.activity, (Location) obj);
    }
}
