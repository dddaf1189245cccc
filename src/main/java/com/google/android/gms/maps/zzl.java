/*
 * Adapts an internal zzaj listener to LocationSource.OnLocationChangedListener, passing each
 * Location straight to its r method.
 */
package com.google.android.gms.maps;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

final class zzl implements LocationSource.OnLocationChangedListener {
    public final com.google.android.gms.maps.internal.zzaj a;

    public zzl(com.google.android.gms.maps.internal.zzaj locationChangedListener) {
        this.a = locationChangedListener;
    }

    @Override
    public final void onLocationChanged(Location location) {
        try {
            // A RemoteException from r is rethrown as the unchecked RuntimeRemoteException, which
            // this method can throw without declaring it.
            this.a.r(location);
        } catch (RemoteException runtimeRemoteException) {
            throw new RuntimeRemoteException(runtimeRemoteException);
        }
    }
}
