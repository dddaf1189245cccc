package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Pairs the request and result of one call. Both fields are marked mandatory, but nothing here
 * enforces it, so the getters may return null.
 */
public class HCIService_TariffSearch {

    @Mandatory
    private HCIServiceRequest_TariffSearch req;

    @Mandatory
    private HCIServiceResult_TariffSearch res;

    @Nullable
    public HCIServiceRequest_TariffSearch getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_TariffSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_TariffSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_TariffSearch res) {
        this.res = res;
    }

}
