package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Holds the request and result of one call. Being marked mandatory does not stop either getter
 * from returning null.
 */
public class HCIService_UserLogin {

    @Mandatory
    private HCIServiceRequest_UserLogin req;

    @Mandatory
    private HCIServiceResult_UserLogin res;

    @Nullable
    public HCIServiceRequest_UserLogin getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_UserLogin getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_UserLogin req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_UserLogin res) {
        this.res = res;
    }

}
