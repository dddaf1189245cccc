/*
 * Holds a SubscribeUserCreateRequest together with HCIServiceResult_SubscrUserCreate, which is
 * imported from the talnolor package rather than taken from this one.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.SubscribeUserCreateRequest;
import talnolor.HCIServiceResult_SubscrUserCreate;
import x7.Mandatory;

public class HCIService_SubscrUserCreate {

    @Mandatory
    private SubscribeUserCreateRequest req;

    @Mandatory
    private HCIServiceResult_SubscrUserCreate res;

    /**
     * Null until setReq has been called.
     */
    @Nullable
    public SubscribeUserCreateRequest getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrUserCreate getRes() {
        return res;
    }

    public void setReq(SubscribeUserCreateRequest req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrUserCreate res) {
        this.res = res;
    }

}
