/*
 * Mutable holder for HCIServiceRequest_SubscrChannelCreate and
 * HCIServiceResult_SubscrChannelCreate, both from this package; setting one field never touches
 * the other, so either may be filled first.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

public class HCIService_SubscrChannelCreate {

    @Mandatory
    private HCIServiceRequest_SubscrChannelCreate req;

    @Mandatory
    private HCIServiceResult_SubscrChannelCreate res;

    @Nullable
    public HCIServiceRequest_SubscrChannelCreate getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrChannelCreate getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrChannelCreate req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrChannelCreate res) {
        this.res = res;
    }

}
