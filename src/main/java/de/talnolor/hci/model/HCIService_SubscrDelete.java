/*
 * Holds an HCIServiceRequest_SubscrDelete from this package together with a
 * SubscriptionDeleteResult.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.SubscriptionDeleteResult;
import x7.Mandatory;

public class HCIService_SubscrDelete {

    @Mandatory
    private HCIServiceRequest_SubscrDelete req;

    @Mandatory
    private SubscriptionDeleteResult res;

    @Nullable
    public HCIServiceRequest_SubscrDelete getReq() {
        return req;
    }

    @Nullable
    public SubscriptionDeleteResult getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrDelete req) {
        this.req = req;
    }

    /**
     * Replaces the stored result with no null check, so null clears it.
     */
    public void setRes(SubscriptionDeleteResult res) {
        this.res = res;
    }

}
