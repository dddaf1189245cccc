package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Holds the request and result of one call. Being marked mandatory does not stop either getter
 * from returning null.
 */
public class HCIService_UserStore {

    @Mandatory
    private HCIServiceRequest_UserStore req;

    @Mandatory
    private HCIServiceResult_UserStore res;

    @Nullable
    public HCIServiceRequest_UserStore getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_UserStore getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_UserStore req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_UserStore res) {
        this.res = res;
    }

}
