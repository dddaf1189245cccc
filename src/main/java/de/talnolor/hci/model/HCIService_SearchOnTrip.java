/*
 * Mutable holder pairing a SearchOnTripRequest with an HCIServiceResult_SearchOnTrip, a result
 * type from this same package.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.SearchOnTripRequest;
import x7.Mandatory;

public class HCIService_SearchOnTrip {

    @Mandatory
    private SearchOnTripRequest req;

    @Mandatory
    private HCIServiceResult_SearchOnTrip res;

    /**
     * Returns null until setReq is called, because neither a constructor nor an initializer sets
     * the field.
     */
    @Nullable
    public SearchOnTripRequest getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SearchOnTrip getRes() {
        return res;
    }

    public void setReq(SearchOnTripRequest req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SearchOnTrip res) {
        this.res = res;
    }

}
