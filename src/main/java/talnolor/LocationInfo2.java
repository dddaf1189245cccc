/*
 * Mutable MobileShopLocation holder whose title, subtitle and code come from public fields.
 * getType always reports 0 and getLocation always returns null, so no coordinates are attached.
 */
package talnolor;

import android.location.Location;

public final class LocationInfo2 implements MobileShopLocation {
    public String title;
    public String subtitle;
    public String code;

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final String getCode() {
        return code;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getSubtitle() {
        return subtitle;
    }

    @Override
    public final Location getLocation() {
        return null;
    }
}
