/*
 * Forwards the no-argument callback a() to GoogleMapComponent.onCameraChangeRequested for the
 * mapComponent held by the MapCameraIdleListener.
 */
package com.google.android.gms.maps;

import de.talnolor.googlemap.component.GoogleMapComponent;

import talnolor.MapCameraIdleListener;

final class zzy extends com.google.android.gms.maps.internal.zzo {
    public final MapCameraIdleListener c;

    public zzy(MapCameraIdleListener mapCameraIdleListener) {
        this.c = mapCameraIdleListener;
    }

    @Override
    public final void a() {
        GoogleMapComponent.onCameraChangeRequested(this.c.mapComponent);
    }
}
