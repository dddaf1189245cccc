/*
 * Pairs request and result types that both live in this package,
 * HCIServiceRequest_SubscrChannelConfirm and HCIServiceResult_SubscrChannelConfirm, in a mutable
 * holder whose getters return null until set.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

public class HCIService_SubscrChannelConfirm {

    @Mandatory
    private HCIServiceRequest_SubscrChannelConfirm req;

    @Mandatory
    private HCIServiceResult_SubscrChannelConfirm res;

    @Nullable
    public HCIServiceRequest_SubscrChannelConfirm getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrChannelConfirm getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrChannelConfirm req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrChannelConfirm res) {
        this.res = res;
    }

}
