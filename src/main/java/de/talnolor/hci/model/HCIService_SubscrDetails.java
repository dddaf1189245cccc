/*
 * Pairs an HCIServiceRequest_SubscrDetails from this package with a SubscriptionResultDto as the
 * result; both fields stay null until their setters run.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.SubscriptionResultDto;
import x7.Mandatory;

public class HCIService_SubscrDetails {

    @Mandatory
    private HCIServiceRequest_SubscrDetails req;

    @Mandatory
    private SubscriptionResultDto res;

    @Nullable
    public HCIServiceRequest_SubscrDetails getReq() {
        return req;
    }

    @Nullable
    public SubscriptionResultDto getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrDetails req) {
        this.req = req;
    }

    public void setRes(SubscriptionResultDto res) {
        this.res = res;
    }

}
