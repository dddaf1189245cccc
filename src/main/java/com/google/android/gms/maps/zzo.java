/*
 * Bridges polygon clicks: N0 wraps the incoming internal polygon object in a new Polygon and
 * passes it to the OnPolygonClickListener's c.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzbg;
import com.google.android.gms.maps.model.Polygon;

final class zzo extends zzbg {
    public final GoogleMap.OnPolygonClickListener c;

    public zzo(GoogleMap.OnPolygonClickListener onPolygonClickListener) {
        this.c = onPolygonClickListener;
    }

    @Override
    public final void N0(com.google.android.gms.internal.maps.zzao polygon) {
        this.c.c(new Polygon(polygon));
    }
}
