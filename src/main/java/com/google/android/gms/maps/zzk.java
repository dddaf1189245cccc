/*
 * Subclasses the internal zzaa callback type with two overrides: U, which wraps its argument in an
 * IndoorBuilding, and the no-argument a.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.IndoorBuilding;

final class zzk extends com.google.android.gms.maps.internal.zzaa {
    @Override
    public final void U(com.google.android.gms.internal.maps.zzaa indoorBuilding) {
        new IndoorBuilding(indoorBuilding);
        throw null;
    }

    @Override
    public final void a() {
        throw null;
    }
}
