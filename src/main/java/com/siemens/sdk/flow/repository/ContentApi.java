/*
 * Declares one Retrofit GET on the pois path, which returns a list of TrmPoi.
 */
package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.poi.data.TrmPoi;

import retrofit2.http.GET;
import retrofit2.Call;

import java.util.List;

public interface ContentApi {
    @GET("pois")
    Call<List<TrmPoi>> getTrmPois();
}
