/*
 * Subclasses the internal zzba callback type; its E0 override unwraps an IObjectWrapper with
 * ObjectWrapper.P2 and casts the result to Location.
 */
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.zzba;

final class zzg extends zzba {
    @Override
    public final void E0(IObjectWrapper wrapper) {
        Location location = (Location) ObjectWrapper.P2(wrapper);
        throw null;
    }
}
