package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;
import x7.Profile;

/**
 * Pairs the request and result of one call. Both fields carry the same profile tag as well as the
 * mandatory mark, and either getter may return null.
 */
public class HCIService_ShareLocation {

    @Mandatory
    @Profile("ZVV.3")
    private HCIServiceRequest_ShareLocation req;

    @Mandatory
    @Profile("ZVV.3")
    private HCIServiceResult_ShareLocation res;

    @Nullable
    public HCIServiceRequest_ShareLocation getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_ShareLocation getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_ShareLocation req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_ShareLocation res) {
        this.res = res;
    }

}
