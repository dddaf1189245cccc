/*
 * Collects catering data through chainable setters and then launches the catering feature through
 * the Trm singleton's amenity config. startCateringActivity writes a fixed feature code, the given
 * label, the root flag and the caller's package name into that config, and then starts its feature
 * instance. Set the catering line before starting, because the trip label and trip ref are only
 * written when a line is present.
 */
package com.siemens.sdk.flow.trm;

import android.content.Context;

import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.amenity.data.ScaCateringOrderer;
import com.siemens.sdk.flow.amenity.data.TrmCateringLine;
import com.siemens.sdk.flow.amenity.data.TrmCateringOrderer;
import com.siemens.sdk.flow.utils.Utils;

public class AmenityHelper {
    Utils utils = Utils.getInstance();


    TrmCateringLine cateringLine;

    ScaCateringOrderer scaCateringOrderer;
    TrmCateringOrderer trmCateringOrderer;

    private static final String TAG = AmenityHelper.class.getSimpleName();

    /**
     * Each setter stores its argument and returns this, so the calls can be chained before
     * startCateringActivity.
     */
    public AmenityHelper setCurrentTrmCateringLine(TrmCateringLine cl) {
        cateringLine = cl;
        return this;
    }

    public AmenityHelper setScaOrderer(ScaCateringOrderer o) {
        scaCateringOrderer = o;
        return this;
    }

    public AmenityHelper setTrmOrderer(TrmCateringOrderer o) {
        trmCateringOrderer = o;
        return this;
    }

    public void startCateringActivity(Context context, String label) {

        Trm.AmenityConfig amenityConfig = Trm.getInstance().getAmenityConfig();

        amenityConfig.getFeatureInstance().setFeatureCode(25);
        amenityConfig.setActivityLabel(label);

        amenityConfig.setActivityIsRoot(true);
        amenityConfig.setActivityPackageName(context.getPackageName());

        // With no catering line set, the config's trip label and trip ref are left as they are
        // rather than cleared.
        if (cateringLine != null) {
            amenityConfig.setTripLabel(cateringLine.getName());
            amenityConfig.setTripRef(cateringLine.getTripRef());
        }

        Trm.getInstance().startFeatureInstance(amenityConfig.getFeatureInstance(), context);

    }


}
