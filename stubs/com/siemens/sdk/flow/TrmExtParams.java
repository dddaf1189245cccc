/*
 * Holds the values as plain fields with no checks: getters return them unchanged, both maps start
 * as empty HashMaps, and the boarding and work locations have no setters, so they stay null.
 */
package com.siemens.sdk.flow;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Siemens TRM SDK's TrmExtParams: what the app tells the SDK about the user's
 * journey for choosing banners (departure, boarding point, destination, home, work, the route's
 * points) and segment parameters by key, temporary or kept.
 */
public class TrmExtParams {
    private LatLng journeyDepartureLocation;
    private LatLng boardLocation;
    private LatLng destination;
    private LatLng homeLocation;
    private LatLng workLocation;
    private List<LatLng> routes;
    private Map<String, String> externalTemporaryParameters = new HashMap<>();
    private Map<String, String> externalPersistentParameters = new HashMap<>();

    public LatLng getJourneyDepartureLocation() {
        return journeyDepartureLocation;
    }

    public void setJourneyDepartureLocation(LatLng journeyDepartureLocation) {
        this.journeyDepartureLocation = journeyDepartureLocation;
    }

    public LatLng getBoardLocation() {
        return boardLocation;
    }

    public LatLng getDestination() {
        return destination;
    }

    public void setDestination(LatLng destination) {
        this.destination = destination;
    }

    public LatLng getHomeLocation() {
        return homeLocation;
    }

    public void setHomeLocation(LatLng homeLocation) {
        this.homeLocation = homeLocation;
    }

    public LatLng getWorkLocation() {
        return workLocation;
    }

    public List<LatLng> getRoutes() {
        return routes;
    }

    public void setRoutes(List<LatLng> routes) {
        this.routes = routes;
    }

    public Map<String, String> getExternalTemporaryParameters() {
        return externalTemporaryParameters;
    }

    public void setExternalTemporaryParameters(Map<String, String> externalTemporaryParameters) {
        this.externalTemporaryParameters = externalTemporaryParameters;
    }

    public Map<String, String> getExternalPersistentParameters() {
        return externalPersistentParameters;
    }
}
