/*
 * Pairs HCIServiceRequest_Test with HCIServiceResult_Test, both from this package, as two
 * independent fields that stay null until set.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import x7.Mandatory;

public class HCIService_Test {

    @Mandatory
    private HCIServiceRequest_Test req;

    @Mandatory
    private HCIServiceResult_Test res;

    @Nullable
    public HCIServiceRequest_Test getReq() {
        return req;
    }

    @Nullable
    public HCIServiceResult_Test getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_Test req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_Test res) {
        this.res = res;
    }

}
