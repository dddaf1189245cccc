/*
 * Forwards the single marker callback d to a MarkerManager, wrapping the raw delegate in a new
 * Marker before passing it to the manager's h.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.collections.MarkerManager;

final class zzd extends com.google.android.gms.maps.internal.zzag {
    public final MarkerManager c;

    public zzd(MarkerManager markerManager) {
        this.c = markerManager;
    }

    @Override
    public final void d(com.google.android.gms.internal.maps.zzaj delegate) {
        Marker marker = new Marker(delegate);
        this.c.h(marker);
    }
}
