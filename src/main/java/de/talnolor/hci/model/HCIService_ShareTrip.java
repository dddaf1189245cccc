/*
 * Pairs a ShareTripRequest with a ShareTripResult; each field is null until its setter runs, and
 * the getters hand back the stored reference unchanged.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.ShareTripRequest;
import talnolor.ShareTripResult;
import x7.Mandatory;

public class HCIService_ShareTrip {

    @Mandatory
    private ShareTripRequest req;

    @Mandatory
    private ShareTripResult res;

    @Nullable
    public ShareTripRequest getReq() {
        return req;
    }

    @Nullable
    public ShareTripResult getRes() {
        return res;
    }

    public void setReq(ShareTripRequest req) {
        this.req = req;
    }

    public void setRes(ShareTripResult res) {
        this.res = res;
    }

}
