/*
 * Pairs a SubscriptionDeleteRequest with a SubscrUserDeleteResult; setting one field leaves the
 * other untouched, and the getters return exactly what was stored.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.SubscriptionDeleteRequest;
import talnolor.SubscrUserDeleteResult;
import x7.Mandatory;

public class HCIService_SubscrUserDelete {

    @Mandatory
    private SubscriptionDeleteRequest req;

    @Mandatory
    private SubscrUserDeleteResult res;

    @Nullable
    public SubscriptionDeleteRequest getReq() {
        return req;
    }

    @Nullable
    public SubscrUserDeleteResult getRes() {
        return res;
    }

    public void setReq(SubscriptionDeleteRequest req) {
        this.req = req;
    }

    public void setRes(SubscrUserDeleteResult res) {
        this.res = res;
    }

}
