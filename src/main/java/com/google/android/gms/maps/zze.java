/*
 * Subclasses the internal zzae callback type, overriding d, which receives a marker object.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

final class zze extends com.google.android.gms.maps.internal.zzae {
    @Override
    public final void d(com.google.android.gms.internal.maps.zzaj marker) {
        new Marker(marker);
        throw null;
    }
}
