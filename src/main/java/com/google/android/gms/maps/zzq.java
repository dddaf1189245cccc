/*
 * Subclasses the internal zzbv callback type with two overrides: k1, which unwraps its
 * IObjectWrapper with ObjectWrapper.P2 and casts it to Bitmap, and the no-argument v1.
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.zzbv;

final class zzq extends zzbv {
    @Override
    public final void k1(IObjectWrapper wrapper) {
        Bitmap bitmap = (Bitmap) ObjectWrapper.P2(wrapper);
        throw null;
    }

    @Override
    public final void v1() {
        throw null;
    }
}
