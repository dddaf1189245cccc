/*
 * Subclasses the internal zzbe callback type, overriding its no-argument method h2.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzbe;

final class zzr extends zzbe {
    @Override
    public final void h2() {
        throw null;
    }
}
