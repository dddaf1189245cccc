/*
 * Serves an InfoWindowAdapter to the internal zzh interface: d returns the adapter's
 * getInfoContents view and z returns its getInfoWindow view. Both calls get a new Marker wrapping
 * the argument, and each result is boxed in an ObjectWrapper for the return trip.
 */
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.Marker;

final class zzf extends com.google.android.gms.maps.internal.zzh {
    public final GoogleMap.InfoWindowAdapter c;

    public zzf(GoogleMap.InfoWindowAdapter infoWindowAdapter) {
        this.c = infoWindowAdapter;
    }

    @Override
    public final ObjectWrapper d(com.google.android.gms.internal.maps.zzaj marker) {
        return new ObjectWrapper(this.c.getInfoContents(new Marker(marker)));
    }

    @Override
    public final ObjectWrapper z(com.google.android.gms.internal.maps.zzaj marker) {
        return new ObjectWrapper(this.c.getInfoWindow(new Marker(marker)));
    }
}
