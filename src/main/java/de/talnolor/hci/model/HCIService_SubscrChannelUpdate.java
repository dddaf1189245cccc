/*
 * Mutable holder pairing a ChannelUpdateRequest with its ChannelUpdateResult; each getter returns
 * null until its setter has stored a value.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.ChannelUpdateRequest;
import talnolor.ChannelUpdateResult;
import x7.Mandatory;

public class HCIService_SubscrChannelUpdate {

    @Mandatory
    private ChannelUpdateRequest req;

    @Mandatory
    private ChannelUpdateResult res;

    @Nullable
    public ChannelUpdateRequest getReq() {
        return req;
    }

    @Nullable
    public ChannelUpdateResult getRes() {
        return res;
    }

    public void setReq(ChannelUpdateRequest req) {
        this.req = req;
    }

    public void setRes(ChannelUpdateResult res) {
        this.res = res;
    }

}
