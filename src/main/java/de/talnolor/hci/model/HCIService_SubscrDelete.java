package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Holds the request and result of one call. Both fields are marked mandatory, but nothing here
 * enforces it, so the getters may return null.
 */
public class HCIService_SubscrDelete {

    @Mandatory
    private HCIServiceRequest_SubscrDelete req;

    @Mandatory
    private HCIServiceResult_SubscrDelete res;

    @Nullable
    public HCIServiceRequest_SubscrDelete getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrDelete getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrDelete req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrDelete res) {
        this.res = res;
    }

}
