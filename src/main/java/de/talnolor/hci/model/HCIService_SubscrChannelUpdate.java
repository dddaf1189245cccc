package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Holds the request and result of one call. Both fields are marked mandatory, yet either getter
 * returns null until its setter has been called.
 */
public class HCIService_SubscrChannelUpdate {

    @Mandatory
    private HCIServiceRequest_SubscrChannelUpdate req;

    @Mandatory
    private HCIServiceResult_SubscrChannelUpdate res;

    @Nullable
    public HCIServiceRequest_SubscrChannelUpdate getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrChannelUpdate getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrChannelUpdate req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrChannelUpdate res) {
        this.res = res;
    }

}
