/*
 * Forwards three marker callbacks from the internal zzaw type to a MarkerManager. d, d2 and z each
 * wrap the raw delegate in a new Marker and pass it to the manager's i, j and e in that order.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.collections.MarkerManager;

final class zzb extends com.google.android.gms.maps.internal.zzaw {
    public final MarkerManager c;

    public zzb(MarkerManager markerManager) {
        this.c = markerManager;
    }

    @Override
    public final void d(com.google.android.gms.internal.maps.zzaj delegate) {
        Marker marker = new Marker(delegate);
        this.c.i(marker);
    }

    @Override
    public final void d2(com.google.android.gms.internal.maps.zzaj delegate) {
        Marker marker = new Marker(delegate);
        this.c.j(marker);
    }

    @Override
    public final void z(com.google.android.gms.internal.maps.zzaj delegate) {
        Marker marker = new Marker(delegate);
        this.c.e(marker);
    }
}
