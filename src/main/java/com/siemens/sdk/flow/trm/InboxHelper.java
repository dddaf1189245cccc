package com.siemens.sdk.flow.trm;

import android.content.Context;

import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;

/**
 * Opens the SDK's content screens from the app: the news inbox (the campaigns' content, feature
 * code 1) and the points of interest (feature code 23), each under the title the app gives.
 */
public class InboxHelper {

    public void startInboxActivity(Context context, String label) {
        Trm.InboxConfig inboxConfig = Trm.getInstance().getInboxConfig();
        inboxConfig.setActivityLabel(label);
        inboxConfig.setActivityIsRoot(true);
        inboxConfig.setActivityPackageName(context.getPackageName());
        FeatureInstance fi = inboxConfig.getFeatureInstance();
        fi.setFeatureCode(1);
        Trm.getInstance().startFeatureInstance(fi, context);
    }

    public void startPoiActivity(Context context, String label) {
        FeatureInstance fi = new FeatureInstance();
        fi.setFeatureCode(23);
        fi.setFeaturePosition("0-1");
        fi.setLabel(label);
        fi.setFeatureConfig("activityIsRoot==true|activityPackageName==" + context.getPackageName());
        Trm.getInstance().startFeatureInstance(fi, context);
    }
}
