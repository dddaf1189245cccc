/*
 * Holds a StationBoardRequest and the StationBoardResult for it as two independent fields.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.StationBoardRequest;
import talnolor.StationBoardResult;
import x7.Mandatory;

public class HCIService_StationBoard {

    @Mandatory
    private StationBoardRequest req;

    @Mandatory
    private StationBoardResult res;

    @Nullable
    public StationBoardRequest getReq() {
        return req;
    }

    @Nullable
    public StationBoardResult getRes() {
        return res;
    }

    public void setReq(StationBoardRequest req) {
        this.req = req;
    }

    /**
     * Overwrites any earlier result without checking it, so passing null resets the field.
     */
    public void setRes(StationBoardResult res) {
        this.res = res;
    }

}
