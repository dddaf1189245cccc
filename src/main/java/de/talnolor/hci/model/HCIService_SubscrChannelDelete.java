package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

/**
 * Holds the request and result of one call. Both fields are marked mandatory, yet either getter
 * returns null until its setter has been called.
 */
public class HCIService_SubscrChannelDelete {

    @Mandatory
    private HCIServiceRequest_SubscrChannelDelete req;

    @Mandatory
    private HCIServiceResult_SubscrChannelDelete res;

    @Nullable
    public HCIServiceRequest_SubscrChannelDelete getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrChannelDelete getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrChannelDelete req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrChannelDelete res) {
        this.res = res;
    }

}
