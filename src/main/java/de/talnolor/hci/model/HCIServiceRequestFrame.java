/*
 * Bundles one service call: the method constant in meth, its request object in req, and optional
 * cfg, ctx and id values. All five are reached through plain getters and setters that do no
 * validation.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import talnolor.BaseRequest;
import talnolor.HciRequestConfig;
import x7.Expose;

public class HCIServiceRequestFrame {

    @Expose
    private HciRequestConfig cfg;
    @Expose
    private String ctx;
    @Expose
    private String id;
    @Expose
    private HCIServiceMethod meth;
    @Expose
    private BaseRequest req;

    @Nullable
    public HciRequestConfig getCfg() {
        return cfg;
    }

    @Nullable
    public String getCtx() {
        return ctx;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public HCIServiceMethod getMeth() {
        return meth;
    }

    public BaseRequest getReq() {
        return req;
    }

    public void setCfg(HciRequestConfig cfg) {
        this.cfg = cfg;
    }

    public void setCtx(String ctx) {
        this.ctx = ctx;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMeth(@NonNull HCIServiceMethod meth) {
        this.meth = meth;
    }

    public void setReq(@NonNull BaseRequest req) {
        this.req = req;
    }
}
