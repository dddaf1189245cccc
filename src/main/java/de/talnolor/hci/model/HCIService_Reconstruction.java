package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.ServiceReconstruction;
import x7.Mandatory;

/**
 * Pairs the request and result of one call. Both fields are marked mandatory, yet nothing here
 * enforces it and the getters may return null.
 */
public class HCIService_Reconstruction {

    @Mandatory
    private HCIServiceRequest_Reconstruction req;

    @Mandatory
    private ServiceReconstruction res;

    @Nullable
    public HCIServiceRequest_Reconstruction getReq() {
        return req;
    }

    @Nullable
    public ServiceReconstruction getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_Reconstruction req) {
        this.req = req;
    }

    public void setRes(ServiceReconstruction res) {
        this.res = res;
    }

}
