package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Pairs the request and result of one call. Both fields are marked mandatory, but nothing here
 * enforces it, so the getters may return null.
 */
public class HCIService_SubscrSearch {

    @Mandatory
    private HCIServiceRequest_SubscrSearch req;

    @Mandatory
    private HCIServiceResult_SubscrSearch res;

    @Nullable
    public HCIServiceRequest_SubscrSearch getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrSearch res) {
        this.res = res;
    }

}
