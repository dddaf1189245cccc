/*
 * Pairs a SubscrStatusRequest with HCIServiceResult_SubscrStatus, a result type from this package,
 * as two independent nullable fields.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.SubscrStatusRequest;
import x7.Mandatory;

public class HCIService_SubscrStatus {

    @Mandatory
    private SubscrStatusRequest req;

    @Mandatory
    private HCIServiceResult_SubscrStatus res;

    @Nullable
    public SubscrStatusRequest getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_SubscrStatus getRes() {
        return res;
    }

    public void setReq(SubscrStatusRequest req) {
        this.req = req;
    }

    /**
     * Overwrites any previous result; null is accepted.
     */
    public void setRes(HCIServiceResult_SubscrStatus res) {
        this.res = res;
    }

}
