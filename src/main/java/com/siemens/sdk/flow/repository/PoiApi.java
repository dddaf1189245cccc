package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.poi.data.TrmPoi;

import talnolor.GetRequest;
import talnolor.HttpCall;
import talnolor.QueryParam;

import java.util.List;

/**
 * Both methods call the same path; getPoiById only adds an id query parameter to narrow the list.
 */
public interface PoiApi {
    @GetRequest("getTrmPois")
    HttpCall<List<TrmPoi>> getPoiById(@QueryParam("id") Integer id);

    @GetRequest("getTrmPois")
    HttpCall<List<TrmPoi>> getTrmPois();
}
