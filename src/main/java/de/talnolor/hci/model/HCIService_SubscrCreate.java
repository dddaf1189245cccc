/*
 * Pairs a SubscrCreateRequest with a SubscriptionCreateResult in two independent fields, each null
 * until its setter stores a reference, which is kept as given.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.SubscrCreateRequest;
import talnolor.SubscriptionCreateResult;
import x7.Mandatory;

public class HCIService_SubscrCreate {

    @Mandatory
    private SubscrCreateRequest req;

    @Mandatory
    private SubscriptionCreateResult res;

    @Nullable
    public SubscrCreateRequest getReq() {
        return req;
    }

    @Nullable
    public SubscriptionCreateResult getRes() {
        return res;
    }

    public void setReq(SubscrCreateRequest req) {
        this.req = req;
    }

    public void setRes(SubscriptionCreateResult res) {
        this.res = res;
    }

}
