/*
 * Routes map clicks from the internal zzam callback to the GoogleMapComponent behind a
 * MapTouchListener. For each click it chooses between a last-location lookup and an immediate
 * click event.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

import de.talnolor.googlemap.component.GoogleMapComponent;
import de.talnolor.googlemap.component.LocationClickCallback;
import de.talnolor.maps.events.MapClickEvent;
import de.talnolor.model.GeoPoint;

final class zzz extends com.google.android.gms.maps.internal.zzam {
    public final GoogleMapComponent.MapTouchListener c;

    public zzz(GoogleMapComponent.MapTouchListener mapTouchListener) {
        this.c = mapTouchListener;
    }

    @Override
    public final void w(LatLng latLng) {
        GoogleMapComponent googleMapComponent = this.c.component;
        // With coarse location granted, no event is sent here; instead the listener and the
        // clicked LatLng go into a LocationClickCallback handed to the location service's
        // getLastLocation. Otherwise the view model gets a MapClickEvent whose GeoPoint is built
        // from the LatLng's a and b.
        if (GoogleMapComponent.getLocationPermissionChecker(googleMapComponent).isCoarseLocationGranted()) {
            GoogleMapComponent.getLocationServiceOf(googleMapComponent).getLastLocation(new LocationClickCallback(this.c, latLng));
        } else {
            GoogleMapComponent.getViewModel(googleMapComponent).onMapClicked(new MapClickEvent(new GeoPoint(latLng.a, latLng.b)));
        }
    }
}
