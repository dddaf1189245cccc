/*
 * Pairs a UserSearchRequest with its UserSearchResult; each field is null until its setter runs,
 * and the getters return the same reference that was stored.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.UserSearchRequest;
import talnolor.UserSearchResult;
import x7.Mandatory;

public class HCIService_UserSearch {

    @Mandatory
    private UserSearchRequest req;

    @Mandatory
    private UserSearchResult res;

    @Nullable
    public UserSearchRequest getReq() {
        return req;
    }

    @Nullable
    public UserSearchResult getRes() {
        return res;
    }

    public void setReq(UserSearchRequest req) {
        this.req = req;
    }

    public void setRes(UserSearchResult res) {
        this.res = res;
    }

}
