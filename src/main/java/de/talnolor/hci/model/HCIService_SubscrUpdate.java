/*
 * Mutable holder pairing a SubscrUpdateRequest with a SubscrUpdateResponse; each field starts as
 * null and is changed only through its own setter.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.SubscrUpdateRequest;
import talnolor.SubscrUpdateResponse;
import x7.Mandatory;

public class HCIService_SubscrUpdate {

    @Mandatory
    private SubscrUpdateRequest req;

    @Mandatory
    private SubscrUpdateResponse res;

    @Nullable
    public SubscrUpdateRequest getReq() {
        return req;
    }

    @Nullable
    public SubscrUpdateResponse getRes() {
        return res;
    }

    public void setReq(SubscrUpdateRequest req) {
        this.req = req;
    }

    public void setRes(SubscrUpdateResponse res) {
        this.res = res;
    }

}
