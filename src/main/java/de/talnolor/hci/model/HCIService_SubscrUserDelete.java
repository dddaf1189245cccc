package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Pairs the request and result of one call. Both fields are marked mandatory, yet nothing here
 * enforces it, so either getter may return null.
 */
public class HCIService_SubscrUserDelete {

    @Mandatory
    private HCIServiceRequest_SubscrUserDelete req;

    @Mandatory
    private HCIServiceResult_SubscrUserDelete res;

    @Nullable
    public HCIServiceRequest_SubscrUserDelete getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrUserDelete getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrUserDelete req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrUserDelete res) {
        this.res = res;
    }

}
