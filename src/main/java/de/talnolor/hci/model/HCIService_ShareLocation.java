/*
 * Mutable holder pairing a ShareLocationRequest with its ShareLocationResult.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.ShareLocationRequest;
import talnolor.ShareLocationResult;
import x7.Mandatory;
import x7.Profile;

public class HCIService_ShareLocation {

    @Mandatory
    @Profile("ZVV.3")
    private ShareLocationRequest req;

    @Mandatory
    @Profile("ZVV.3")
    private ShareLocationResult res;

    @Nullable
    public ShareLocationRequest getReq() {
        return req;
    }

    @Nullable
    public ShareLocationResult getRes() {
        return res;
    }

    public void setReq(ShareLocationRequest req) {
        this.req = req;
    }

    public void setRes(ShareLocationResult res) {
        this.res = res;
    }

}
