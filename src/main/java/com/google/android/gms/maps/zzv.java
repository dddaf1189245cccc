/*
 * Forwards the camera-move-started callback d0, with its int argument unchanged, to
 * GoogleMapComponent.onCameraMoveStarted for the mapComponent held by the CameraMoveStartListener.
 */
package com.google.android.gms.maps;

import de.talnolor.googlemap.component.GoogleMapComponent;

import talnolor.CameraMoveStartListener;

final class zzv extends com.google.android.gms.maps.internal.zzu {
    public final CameraMoveStartListener c;

    public zzv(CameraMoveStartListener cameraMoveStartListener) {
        this.c = cameraMoveStartListener;
    }

    @Override
    public final void d0(int i) {
        GoogleMapComponent.onCameraMoveStarted(this.c.mapComponent, i);
    }
}
