package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.StationBoardResult;
import x7.Mandatory;

/**
 * Pairs the request and result of one call. Both fields are marked mandatory, but nothing here
 * enforces it, so the getters may return null.
 */
public class HCIService_StationBoard {

    @Mandatory
    private HCIServiceRequest_StationBoard req;

    @Mandatory
    private StationBoardResult res;

    @Nullable
    public HCIServiceRequest_StationBoard getReq() {
        return req;
    }

    @Nullable
    public StationBoardResult getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_StationBoard req) {
        this.req = req;
    }

    public void setRes(StationBoardResult res) {
        this.res = res;
    }

}
