/*
 * Subclasses the internal zzbc callback type, overriding its no-argument method t0.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzbc;

final class zzi extends zzbc {
    @Override
    public final void t0() {
        throw null;
    }
}
