/*
 * Holds one ServerInfoRequest and its ServerInfoResult side by side; the setters store the given
 * references as they are, so a null argument simply clears that half.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.ServerInfoRequest;
import talnolor.ServerInfoResult;
import x7.Mandatory;

public class HCIService_ServerInfo {

    @Mandatory
    private ServerInfoRequest req;

    @Mandatory
    private ServerInfoResult res;

    @Nullable
    public ServerInfoRequest getReq() {
        return req;
    }

    @Nullable
    public ServerInfoResult getRes() {
        return res;
    }

    public void setReq(ServerInfoRequest req) {
        this.req = req;
    }

    public void setRes(ServerInfoResult res) {
        this.res = res;
    }

}
