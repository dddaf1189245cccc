package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Holds the request and result of one call. Being marked mandatory does not stop either getter
 * from returning null.
 */
public class HCIService_ShareTrip {

    @Mandatory
    private HCIServiceRequest_ShareTrip req;

    @Mandatory
    private HCIServiceResult_ShareTrip res;

    @Nullable
    public HCIServiceRequest_ShareTrip getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_ShareTrip getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_ShareTrip req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_ShareTrip res) {
        this.res = res;
    }

}
