package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Holds the request and result of one call. Both fields are marked mandatory, yet nothing here
 * enforces it, so either getter may return null.
 */
public class HCIService_SubscrNotification {

    @Mandatory
    private HCIServiceRequest_SubscrNotification req;

    @Mandatory
    private HCIServiceResult_SubscrNotification res;

    @Nullable
    public HCIServiceRequest_SubscrNotification getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrNotification getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrNotification req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrNotification res) {
        this.res = res;
    }

}
