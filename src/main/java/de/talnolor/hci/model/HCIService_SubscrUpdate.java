package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Pairs the request and result of one call. Both fields are marked mandatory, but nothing here
 * enforces it, so the getters may return null.
 */
public class HCIService_SubscrUpdate {

    @Mandatory
    private HCIServiceRequest_SubscrUpdate req;

    @Mandatory
    private HCIServiceResult_SubscrUpdate res;

    @Nullable
    public HCIServiceRequest_SubscrUpdate getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrUpdate getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrUpdate req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrUpdate res) {
        this.res = res;
    }

}
