/*
 * Declares two Retrofit GETs on the same getTrmPois path. getPoiById adds an id query parameter,
 * and both return a list of TrmPoi.
 */
package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.poi.data.TrmPoi;

import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.Query;

import java.util.List;

public interface PoiApi {
    @GET("getTrmPois")
    Call<List<TrmPoi>> getPoiById(@Query("id") Integer id);

    @GET("getTrmPois")
    Call<List<TrmPoi>> getTrmPois();
}
