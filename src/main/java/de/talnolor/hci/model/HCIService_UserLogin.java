/*
 * Holds a UserLoginRequest together with HCIServiceResult_UserLogin from this package.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.UserLoginRequest;
import x7.Mandatory;

public class HCIService_UserLogin {

    @Mandatory
    private UserLoginRequest req;

    @Mandatory
    private HCIServiceResult_UserLogin res;

    @Nullable
    public UserLoginRequest getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_UserLogin getRes() {
        return res;
    }

    public void setReq(UserLoginRequest req) {
        this.req = req;
    }

    /**
     * Replaces any earlier result; null is stored as given.
     */
    public void setRes(HCIServiceResult_UserLogin res) {
        this.res = res;
    }

}
