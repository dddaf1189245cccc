package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Holds the request and result of one call. Both fields are marked mandatory, yet nothing here
 * enforces it, so either getter may return null.
 */
public class HCIService_SubscrUserCreate {

    @Mandatory
    private HCIServiceRequest_SubscrUserCreate req;

    @Mandatory
    private HCIServiceResult_SubscrUserCreate res;

    @Nullable
    public HCIServiceRequest_SubscrUserCreate getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrUserCreate getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrUserCreate req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrUserCreate res) {
        this.res = res;
    }

}
