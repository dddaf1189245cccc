package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Pairs the request and result of one call. Both fields are marked mandatory, yet nothing here
 * enforces it and the getters may return null.
 */
public class HCIService_Reconstruction {

    @Mandatory
    private HCIServiceRequest_Reconstruction req;

    @Mandatory
    private HCIServiceResult_Reconstruction res;

    @Nullable
    public HCIServiceRequest_Reconstruction getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_Reconstruction getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_Reconstruction req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_Reconstruction res) {
        this.res = res;
    }

}
