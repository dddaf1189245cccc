/*
 * Builds the Street View fragment delegate lazily for a SupportStreetViewPanoramaFragment, once
 * both an Activity in g and a creation listener in f are present. m gets the remote delegate
 * through zzcc from the activity and hands it to the listener wrapped in a zzay. It then replays
 * the callbacks queued in h.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.zzcc;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;

final class zzaz extends DeferredLifecycleHelper {
    public Activity g;
    /**
     * Callbacks waiting for the delegate. Each entry is cast to OnStreetViewPanoramaReadyCallback
     * when it is replayed, and the list is emptied afterwards so that no entry is registered
     * twice.
     */
    public final ArrayList h = new ArrayList();
    public final SupportStreetViewPanoramaFragment e;
    public OnDelegateCreatedListener f;

    public zzaz(SupportStreetViewPanoramaFragment fragment) {
        this.e = fragment;
    }

    @Override
    public final void a(OnDelegateCreatedListener listener) {
        // The listener is stored before m runs because m does nothing while either f or g is null.
        this.f = listener;
        m();
    }

    public final void m() {
        if (this.g != null && this.f != null) {
            if (a == null) {
                try {
                    MapsInitializer.b(this.g);
                    IStreetViewPanoramaFragmentDelegate delegate = zzcc.a(this.g).s1(new ObjectWrapper(this.g));
                    this.f.a(new zzay(this.e, delegate));
                    Iterator it = this.h.iterator();
                    while (it.hasNext()) {
                        ((zzay) a).a((OnStreetViewPanoramaReadyCallback) it.next());
                    }
                    this.h.clear();
                } catch (RemoteException runtimeRemoteException) {
                    throw new RuntimeRemoteException(runtimeRemoteException);
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Without Play services no delegate is created.
                }
            }
        }
    }
}
