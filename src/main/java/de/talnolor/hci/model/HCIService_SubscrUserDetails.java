/*
 * Holds an HCIServiceRequest_SubscrUserDetails from this package as the request and a
 * SubscrUserDetailsResult as the result, each null until set.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.SubscrUserDetailsResult;
import x7.Mandatory;

public class HCIService_SubscrUserDetails {

    @Mandatory
    private HCIServiceRequest_SubscrUserDetails req;

    @Mandatory
    private SubscrUserDetailsResult res;

    @Nullable
    public HCIServiceRequest_SubscrUserDetails getReq() {
        return req;
    }

    @Nullable
    public SubscrUserDetailsResult getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrUserDetails req) {
        this.req = req;
    }

    public void setRes(SubscrUserDetailsResult res) {
        this.res = res;
    }

}
