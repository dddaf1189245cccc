/*
 * Subclasses the internal zzak callback type; i2 wraps the incoming capabilities object in a
 * MapCapabilities.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MapCapabilities;

final class zzs extends com.google.android.gms.maps.internal.zzak {
    @Override
    public final void i2(com.google.android.gms.internal.maps.zzag capabilities) {
        new MapCapabilities(capabilities);
        throw null;
    }
}
