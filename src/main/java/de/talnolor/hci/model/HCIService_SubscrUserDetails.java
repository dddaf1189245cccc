package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Holds the request and result of one call. Both fields are marked mandatory, yet nothing here
 * enforces it, so either getter may return null.
 */
public class HCIService_SubscrUserDetails {

    @Mandatory
    private HCIServiceRequest_SubscrUserDetails req;

    @Mandatory
    private HCIServiceResult_SubscrUserDetails res;

    @Nullable
    public HCIServiceRequest_SubscrUserDetails getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrUserDetails getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrUserDetails req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrUserDetails res) {
        this.res = res;
    }

}
