/*
 * Pairs a SubscrUserUpdateRequest with HCIServiceResult_SubscrUserUpdate, a result type from this
 * package.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.SubscrUserUpdateRequest;
import x7.Mandatory;

public class HCIService_SubscrUserUpdate {

    @Mandatory
    private SubscrUserUpdateRequest req;

    @Mandatory
    private HCIServiceResult_SubscrUserUpdate res;

    @Nullable
    public SubscrUserUpdateRequest getReq() {
        return req;
    }

    /**
     * Returns null if setRes has not yet been called, since nothing else assigns the field.
     */
    @Nullable
    public HCIServiceResult_SubscrUserUpdate getRes() {
        return res;
    }

    public void setReq(SubscrUserUpdateRequest req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrUserUpdate res) {
        this.res = res;
    }

}
