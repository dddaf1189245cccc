/*
 * Adapts a remote Street View panorama fragment delegate to the StreetViewLifecycleDelegate
 * interface, so the lifecycle calls of a SupportStreetViewPanoramaFragment reach that delegate.
 * Every method forwards one call to the delegate in b. Each one turns a RemoteException into a
 * RuntimeRemoteException, which callers need not declare. The methods that take a Bundle never
 * pass the caller's Bundle on directly. A fresh Bundle goes to the delegate, with zzcb.b called
 * before the delegate call and called again, with its two arguments swapped, after it.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.StreetViewLifecycleDelegate;
import com.google.android.gms.maps.internal.zzcb;
import com.google.android.gms.maps.model.RuntimeRemoteException;

final class zzay implements StreetViewLifecycleDelegate {
    /**
     * Delegate that every call goes to; its methods throw the checked RemoteException, which is
     * why each method here has a try block.
     */
    public final IStreetViewPanoramaFragmentDelegate b;
    /**
     * Owning fragment; it is read only in g, to look up its arguments.
     */
    public final SupportStreetViewPanoramaFragment a;

    public zzay(SupportStreetViewPanoramaFragment fragment, IStreetViewPanoramaFragmentDelegate delegate) {
        this.b = (IStreetViewPanoramaFragmentDelegate) Preconditions.f(delegate);
        this.a = (SupportStreetViewPanoramaFragment) Preconditions.f(fragment);
    }

    /**
     * The callback reaches the delegate's x2 wrapped in a zzax, not as is.
     */
    public final void a(OnStreetViewPanoramaReadyCallback callback) {
        try {
            this.b.x2(new zzax(callback));
        } catch (RemoteException runtimeRemoteException) {
            throw new RuntimeRemoteException(runtimeRemoteException);
        }
    }

    @Override
    public final void g(Bundle savedInstanceState) {
        try {
            Bundle bundle = new Bundle();
            // zzcb.b gets savedInstanceState first and the fresh bundle second; after the delegate
            // has seen the bundle, the later call reverses that order.
            zzcb.b(savedInstanceState, bundle);
            Bundle arguments = this.a.getArguments();
            // Only when the fragment has arguments holding the "StreetViewPanoramaOptions" key
            // does zzcb.c get that parcelable, the fresh bundle and the same key. With null
            // arguments or no such key, the delegate gets only the bundle built from the saved
            // state.
            if (arguments != null && arguments.containsKey("StreetViewPanoramaOptions")) {
                zzcb.c(bundle, "StreetViewPanoramaOptions", arguments.getParcelable("StreetViewPanoramaOptions"));
            }
            this.b.g(bundle);
            zzcb.b(bundle, savedInstanceState);
        } catch (RemoteException runtimeRemoteException) {
            throw new RuntimeRemoteException(runtimeRemoteException);
        }
    }

    @Override
    public final void h() {
        try {
            this.b.h();
        } catch (RemoteException runtimeRemoteException) {
            throw new RuntimeRemoteException(runtimeRemoteException);
        }
    }

    @Override
    public final void i() {
        try {
            this.b.i();
        } catch (RemoteException runtimeRemoteException) {
            throw new RuntimeRemoteException(runtimeRemoteException);
        }
    }

    @Override
    public final void j(Bundle savedInstanceState) {
        try {
            Bundle bundle = new Bundle();
            // Same pair of zzcb.b calls as in g, but no options are added here.
            zzcb.b(savedInstanceState, bundle);
            this.b.j(bundle);
            zzcb.b(bundle, savedInstanceState);
        } catch (RemoteException runtimeRemoteException) {
            throw new RuntimeRemoteException(runtimeRemoteException);
        }
    }

    @Override
    public final void n() {
        try {
            this.b.n();
        } catch (RemoteException runtimeRemoteException) {
            throw new RuntimeRemoteException(runtimeRemoteException);
        }
    }

    @Override
    public final void o(Activity activity, Bundle savedInstanceState, Bundle arguments) {
        try {
            Bundle bundle = new Bundle();
            // The bundle that passes through zzcb.b on both sides of T0 is the third parameter,
            // arguments; the activity crosses to the delegate wrapped in an ObjectWrapper.
            zzcb.b(arguments, bundle);
            this.b.T0(new ObjectWrapper(activity), bundle);
            zzcb.b(bundle, arguments);
        } catch (RemoteException runtimeRemoteException) {
            throw new RuntimeRemoteException(runtimeRemoteException);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            this.b.onDestroy();
        } catch (RemoteException runtimeRemoteException) {
            throw new RuntimeRemoteException(runtimeRemoteException);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            this.b.onLowMemory();
        } catch (RemoteException runtimeRemoteException) {
            throw new RuntimeRemoteException(runtimeRemoteException);
        }
    }

    @Override
    public final void onStart() {
        try {
            this.b.onStart();
        } catch (RemoteException runtimeRemoteException) {
            throw new RuntimeRemoteException(runtimeRemoteException);
        }
    }

    @Override
    public final void onStop() {
        try {
            this.b.onStop();
        } catch (RemoteException runtimeRemoteException) {
            throw new RuntimeRemoteException(runtimeRemoteException);
        }
    }

    @Override
    public final View p(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            Bundle bundle = new Bundle();
            zzcb.b(savedInstanceState, bundle);
            // The inflater and the container are each wrapped in an ObjectWrapper for the
            // delegate. The returned wrapper goes through ObjectWrapper.P2 and is cast to View, so
            // a result that is not a View would fail with a ClassCastException.
            IObjectWrapper wrapper = this.b.B(new ObjectWrapper(layoutInflater), new ObjectWrapper(container), bundle);
            zzcb.b(bundle, savedInstanceState);
            return (View) ObjectWrapper.P2(wrapper);
        } catch (RemoteException runtimeRemoteException) {
            throw new RuntimeRemoteException(runtimeRemoteException);
        }
    }
}
