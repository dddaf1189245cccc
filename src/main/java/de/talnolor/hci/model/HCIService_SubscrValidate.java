package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Holds the request and result of one call. Both fields are marked mandatory, yet nothing here
 * enforces it, so either getter may return null.
 */
public class HCIService_SubscrValidate {

    @Mandatory
    private HCIServiceRequest_SubscrValidate req;

    @Mandatory
    private HCIServiceResult_SubscrValidate res;

    @Nullable
    public HCIServiceRequest_SubscrValidate getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrValidate getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrValidate req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrValidate res) {
        this.res = res;
    }

}
