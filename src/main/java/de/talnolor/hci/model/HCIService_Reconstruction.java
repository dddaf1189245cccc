/*
 * Pairs a ReconstructionRequest with the ServiceReconstruction that answers it in one mutable
 * holder; both fields start as null, and each getter returns whatever its setter last stored,
 * unchecked and uncopied.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.ReconstructionRequest;
import talnolor.ServiceReconstruction;
import x7.Mandatory;

public class HCIService_Reconstruction {

    @Mandatory
    private ReconstructionRequest req;

    @Mandatory
    private ServiceReconstruction res;

    @Nullable
    public ReconstructionRequest getReq() {
        return req;
    }

    @Nullable
    public ServiceReconstruction getRes() {
        return res;
    }

    public void setReq(ReconstructionRequest req) {
        this.req = req;
    }

    public void setRes(ServiceReconstruction res) {
        this.res = res;
    }

}
