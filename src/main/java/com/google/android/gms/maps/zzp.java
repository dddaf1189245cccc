/*
 * Bridges polyline clicks: a1 wraps the incoming internal polyline object in a new Polyline and
 * passes it to the OnPolylineClickListener's b.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzbi;
import com.google.android.gms.maps.model.Polyline;

final class zzp extends zzbi {
    public final GoogleMap.OnPolylineClickListener c;

    public zzp(GoogleMap.OnPolylineClickListener onPolylineClickListener) {
        this.c = onPolylineClickListener;
    }

    @Override
    public final void a1(com.google.android.gms.internal.maps.zzar polyline) {
        this.c.b(new Polyline(polyline));
    }
}
