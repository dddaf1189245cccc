/*
 * Forwards a circle callback to a CircleManager: D2 wraps the raw delegate in a new Circle and
 * passes it to the manager's h.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Circle;
import com.google.maps.android.collections.CircleManager;

final class zzn extends com.google.android.gms.maps.internal.zzw {
    public final CircleManager c;

    public zzn(CircleManager circleManager) {
        this.c = circleManager;
    }

    @Override
    public final void D2(com.google.android.gms.internal.maps.zzn delegate) {
        Circle circle = new Circle(delegate);
        this.c.h(circle);
    }
}
