/*
 * Subclasses the internal zzm callback type, overriding its no-argument method E1.
 */
package com.google.android.gms.maps;

final class zzu extends com.google.android.gms.maps.internal.zzm {
    @Override
    public final void E1() {
        throw null;
    }
}
