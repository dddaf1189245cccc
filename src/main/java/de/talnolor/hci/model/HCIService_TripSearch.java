/*
 * Mutable holder pairing HCIServiceRequest_TripSearch with HCIServiceResult_TripSearch, both from
 * this package; the getters return the stored references unchanged.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

public class HCIService_TripSearch {

    @Mandatory
    private HCIServiceRequest_TripSearch req;

    @Mandatory
    private HCIServiceResult_TripSearch res;

    @Nullable
    public HCIServiceRequest_TripSearch getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_TripSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_TripSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_TripSearch res) {
        this.res = res;
    }

}
