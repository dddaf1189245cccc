/*
 * Holds a ChannelSubscriptionDetails as the request and a SubscrChannelSendDetails as the result.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.ChannelSubscriptionDetails;
import talnolor.SubscrChannelSendDetails;
import x7.Mandatory;

public class HCIService_SubscrChannelSendDetails {

    @Mandatory
    private ChannelSubscriptionDetails req;

    @Mandatory
    private SubscrChannelSendDetails res;

    /**
     * Returns the exact object last passed to setReq, or null if setReq has never been called.
     */
    @Nullable
    public ChannelSubscriptionDetails getReq() {
        return req;
    }

    @Nullable
    public SubscrChannelSendDetails getRes() {
        return res;
    }

    public void setReq(ChannelSubscriptionDetails req) {
        this.req = req;
    }

    public void setRes(SubscrChannelSendDetails res) {
        this.res = res;
    }

}
