/*
 * Forwards a ground overlay callback to a GroundOverlayManager: x1 wraps the raw delegate in a new
 * GroundOverlay and passes it to the manager's h.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.GroundOverlay;
import com.google.maps.android.collections.GroundOverlayManager;

final class zzm extends com.google.android.gms.maps.internal.zzy {
    public final GroundOverlayManager c;

    public zzm(GroundOverlayManager groundOverlayManager) {
        this.c = groundOverlayManager;
    }

    @Override
    public final void x1(com.google.android.gms.internal.maps.zzx delegate) {
        GroundOverlay groundOverlay = new GroundOverlay(delegate);
        this.c.h(groundOverlay);
    }
}
