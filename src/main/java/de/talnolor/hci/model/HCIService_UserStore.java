/*
 * Mutable holder pairing a UserStoreRequest with an HciUserStore as the result, each field set
 * independently and read back unchanged.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.UserStoreRequest;
import talnolor.HciUserStore;
import x7.Mandatory;

public class HCIService_UserStore {

    @Mandatory
    private UserStoreRequest req;

    @Mandatory
    private HciUserStore res;

    @Nullable
    public UserStoreRequest getReq() {
        return req;
    }

    @Nullable
    public HciUserStore getRes() {
        return res;
    }

    public void setReq(UserStoreRequest req) {
        this.req = req;
    }

    public void setRes(HciUserStore res) {
        this.res = res;
    }

}
