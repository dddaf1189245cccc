/*
 * Pairs a SubscrChannelDeleteRequest with a ChannelDeleteResult; the two fields are independent,
 * start as null and are replaced wholesale by their setters.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.SubscrChannelDeleteRequest;
import talnolor.ChannelDeleteResult;
import x7.Mandatory;

public class HCIService_SubscrChannelDelete {

    @Mandatory
    private SubscrChannelDeleteRequest req;

    @Mandatory
    private ChannelDeleteResult res;

    @Nullable
    public SubscrChannelDeleteRequest getReq() {
        return req;
    }

    @Nullable
    public ChannelDeleteResult getRes() {
        return res;
    }

    public void setReq(SubscrChannelDeleteRequest req) {
        this.req = req;
    }

    public void setRes(ChannelDeleteResult res) {
        this.res = res;
    }

}
