package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Pairs the request and result of one call. Both fields are marked mandatory, but nothing here
 * enforces it, so the getters may return null.
 */
public class HCIService_SubscrCreate {

    @Mandatory
    private HCIServiceRequest_SubscrCreate req;

    @Mandatory
    private HCIServiceResult_SubscrCreate res;

    @Nullable
    public HCIServiceRequest_SubscrCreate getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrCreate getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrCreate req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrCreate res) {
        this.res = res;
    }

}
