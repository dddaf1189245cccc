/*
 * Mutable holder pairing a SubscrNotificationRequest with a SubscriptionNotification as its
 * result.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.SubscrNotificationRequest;
import talnolor.SubscriptionNotification;
import x7.Mandatory;

public class HCIService_SubscrNotification {

    @Mandatory
    private SubscrNotificationRequest req;

    @Mandatory
    private SubscriptionNotification res;

    /**
     * Gives back the stored reference itself, so changes made through it are visible to every
     * holder of this object.
     */
    @Nullable
    public SubscrNotificationRequest getReq() {
        return req;
    }

    @Nullable
    public SubscriptionNotification getRes() {
        return res;
    }

    public void setReq(SubscrNotificationRequest req) {
        this.req = req;
    }

    public void setRes(SubscriptionNotification res) {
        this.res = res;
    }

}
