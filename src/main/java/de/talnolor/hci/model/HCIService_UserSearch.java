package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Pairs the request and result of one call. Both fields are marked mandatory, but nothing here
 * enforces it, so the getters may return null.
 */
public class HCIService_UserSearch {

    @Mandatory
    private HCIServiceRequest_UserSearch req;

    @Mandatory
    private HCIServiceResult_UserSearch res;

    @Nullable
    public HCIServiceRequest_UserSearch getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_UserSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_UserSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_UserSearch res) {
        this.res = res;
    }

}
