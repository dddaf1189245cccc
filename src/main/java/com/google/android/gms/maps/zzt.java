/*
 * Exposes a LocationSource to the internal zzj interface: deactivate passes straight through, and
 * y1 wraps the internal listener in a zzl before handing it to the source's a.
 */
package com.google.android.gms.maps;

final class zzt extends com.google.android.gms.maps.internal.zzj {
    public final LocationSource c;

    public zzt(LocationSource locationSource) {
        this.c = locationSource;
    }

    @Override
    public final void deactivate() {
        this.c.deactivate();
    }

    @Override
    public final void y1(com.google.android.gms.maps.internal.zzaj locationChangedListener) {
        this.c.a(new zzl(locationChangedListener));
    }
}
