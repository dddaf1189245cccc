/*
 * Holds a SubscrSearchRequest and its SubscrSearchResult; the getters return null until set, and
 * the setters store references without copying or validation.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.SubscrSearchRequest;
import talnolor.SubscrSearchResult;
import x7.Mandatory;

public class HCIService_SubscrSearch {

    @Mandatory
    private SubscrSearchRequest req;

    @Mandatory
    private SubscrSearchResult res;

    @Nullable
    public SubscrSearchRequest getReq() {
        return req;
    }

    @Nullable
    public SubscrSearchResult getRes() {
        return res;
    }

    public void setReq(SubscrSearchRequest req) {
        this.req = req;
    }

    public void setRes(SubscrSearchResult res) {
        this.res = res;
    }

}
