/*
 * Reacts to the map's loaded callback a() for a GoogleMapComponent.ClearCacheOnLoadListener. It
 * marks the listener as loaded and calls k on the inner object of every TileOverlay still queued
 * in pendingOverlays, then empties the queue.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.TileOverlay;

import de.talnolor.googlemap.component.GoogleMapComponent;

import java.lang.ref.WeakReference;
import java.util.Iterator;

final class zzj extends com.google.android.gms.maps.internal.zzao {
    public final GoogleMapComponent.ClearCacheOnLoadListener c;

    public zzj(GoogleMapComponent.ClearCacheOnLoadListener listener) {
        this.c = listener;
    }

    @Override
    public final void a() {
        // The flag update, the walk and the clear all run under the listener's monitor, so any
        // code that synchronizes on the same listener sees them as one step.
        synchronized (this.c) {
            this.c.loaded = true;
            Iterator it = this.c.pendingOverlays.iterator();
            while (it.hasNext()) {
                // Entries are weak references; an overlay that has already been collected yields
                // null and is skipped.
                TileOverlay tileOverlay = (TileOverlay) ((WeakReference) it.next()).get();
                if (tileOverlay != null) {
                    try {
                        // If k throws, the RuntimeRemoteException leaves the loop before the
                        // clear, so loaded stays true while the queue keeps its entries.
                        tileOverlay.a.k();
                    } catch (RemoteException runtimeRemoteException) {
                        throw new RuntimeRemoteException(runtimeRemoteException);
                    }
                }
            }
            this.c.pendingOverlays.clear();
        }
    }
}
