package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.poi.data.TrmPoi;

import talnolor.GetRequest;
import talnolor.HttpCall;

import java.util.List;

/**
 * The content client appends the API key as a last path segment, so the final URL differs from
 * this relative path.
 */
public interface ContentApi {
    @GetRequest("pois")
    HttpCall<List<TrmPoi>> getTrmPois();
}
