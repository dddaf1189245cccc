/*
 * Bridges info window clicks: d wraps the internal marker object in a new Marker and passes it to
 * the OnInfoWindowClickListener's a.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

final class zzc extends com.google.android.gms.maps.internal.zzac {
    public final GoogleMap.OnInfoWindowClickListener c;

    public zzc(GoogleMap.OnInfoWindowClickListener onInfoWindowClickListener) {
        this.c = onInfoWindowClickListener;
    }

    @Override
    public final void d(com.google.android.gms.internal.maps.zzaj marker) {
        this.c.a(new Marker(marker));
    }
}
