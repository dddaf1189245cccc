/*
 * Mutable holder pairing a SubscrValidateRequest with a ServiceValidateResult; both setters store
 * the given reference directly, so a later null argument clears that field.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.SubscrValidateRequest;
import talnolor.ServiceValidateResult;
import x7.Mandatory;

public class HCIService_SubscrValidate {

    @Mandatory
    private SubscrValidateRequest req;

    @Mandatory
    private ServiceValidateResult res;

    @Nullable
    public SubscrValidateRequest getReq() {
        return req;
    }

    @Nullable
    public ServiceValidateResult getRes() {
        return res;
    }

    public void setReq(SubscrValidateRequest req) {
        this.req = req;
    }

    public void setRes(ServiceValidateResult res) {
        this.res = res;
    }

}
