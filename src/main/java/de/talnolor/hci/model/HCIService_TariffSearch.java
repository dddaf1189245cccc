/*
 * Holds a TariffSearchRequest and its TariffSearchServiceResult in two independent fields that
 * start as null and are replaced only through their setters.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.TariffSearchRequest;
import talnolor.TariffSearchServiceResult;
import x7.Mandatory;

public class HCIService_TariffSearch {

    @Mandatory
    private TariffSearchRequest req;

    @Mandatory
    private TariffSearchServiceResult res;

    @Nullable
    public TariffSearchRequest getReq() {
        return req;
    }

    @Nullable
    public TariffSearchServiceResult getRes() {
        return res;
    }

    public void setReq(TariffSearchRequest req) {
        this.req = req;
    }

    public void setRes(TariffSearchServiceResult res) {
        this.res = res;
    }

}
