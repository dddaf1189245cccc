package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Pairs the request and result of one call. The mandatory marks are not checked here, so either
 * getter can return null.
 */
public class HCIService_ServerInfo {

    @Mandatory
    private HCIServiceRequest_ServerInfo req;

    @Mandatory
    private HCIServiceResult_ServerInfo res;

    @Nullable
    public HCIServiceRequest_ServerInfo getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_ServerInfo getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_ServerInfo req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_ServerInfo res) {
        this.res = res;
    }

}
