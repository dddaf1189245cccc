/*
 * Keeps a list of points of interest, fetched over Retrofit and cached both in memory and in
 * shared preferences as Gson JSON. Either the CDN fetch or the service fetch drops entries without
 * a category and hands the rest to saveAllPois, which writes preferences and the in-memory list on
 * an IO coroutine. Readers go through getSavedPois, which fills the memory cache from preferences
 * on first use. Network calls run only when the POI feature flag was enabled at construction, and
 * the class is a context-keyed singleton.
 */
package com.siemens.sdk.flow.poi

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.repository.ContentApi
import com.siemens.sdk.flow.repository.PoiApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.trm.TrmFeature
import com.siemens.sdk.flow.utils.SingletonHolder
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import talnolor.TimeUtil
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PoiManager private constructor(val context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE)
    private val api: PoiApi = RetrofitClient.getInstance(context).poiApi
    private val cdn: ContentApi = RetrofitClient.getInstance(context).contentApi
    val TAG: String = "PoiManager"
    /**
     * Volatile because it is written from Retrofit callbacks and IO coroutines but read on the
     * caller's thread.
     */
    @Volatile
    var cachedPois: List<TrmPoi> = emptyList()
    /**
     * Read once at construction, so a later change to the feature flag does not affect an existing
     * instance.
     */
    private val isPoiEnabled: Boolean = TrmFeature.isEnabled(context, TrmFeature.POI)

    // Will execute only if POI is enabled.
    private fun execute(r: () -> Unit) {
        if (isPoiEnabled) {
            r.invoke()
        } else {
            (r.javaClass.enclosingMethod)?.let { method ->
                method.name
            }
        }
    }

    private fun fetchPoisFromS3() {
        cdn.trmPois.enqueue(object : Callback<List<TrmPoi>> {
            override fun onResponse(call: Call<List<TrmPoi>>, response: Response<List<TrmPoi>>) {
                // A failed HTTP response has a null body, so nothing is saved and the existing
                // cache stays as it was.
                response.body()?.filter {
                    it.poiCategory != null
                }?.let { pois ->
                    saveAllPois(pois)
                }
            }

            override fun onFailure(call: Call<List<TrmPoi>>, t: Throwable) {
            }
        })
    }

    fun getAndSavePoisFromS3() = execute{ fetchPoisFromS3() }

    fun getAndSavePoisFromService() = execute{
        api.trmPois.enqueue(object : Callback<List<TrmPoi>> {
            override fun onResponse(call: Call<List<TrmPoi>>, response: Response<List<TrmPoi>>) {
                response.body()?.filter {
                    it.poiCategory != null
                }?.let { pois ->
                    saveAllPois(pois)
                }
            }

            override fun onFailure(call: Call<List<TrmPoi>>, t: Throwable) {
            }
        })
    }

    /**
     * With an empty cache this starts an asynchronous fetch and throws at once, so a caller may
     * retry later. With a non-empty cache, first also throws NoSuchElementException when no POI
     * has the id.
     */
    fun getPoiById(poiId: Int): TrmPoi =
        getSavedPois().run {
            if (isEmpty()) {
                getAndSavePoisFromS3()
                throw NoSuchElementException("getSavedPois: No POI with $poiId was found.")
            }
            first { it.id == poiId }
        }

    fun getSavedPois(): List<TrmPoi> {
        val start = Date()
        // Only an empty memory cache triggers a preferences read; since stored "[]" parses to an
        // empty list, every call rereads preferences until POIs are saved.
        if (cachedPois.isEmpty()) {
            try {
                cachedPois = Gson().fromJson(
                    prefs.getString(CACHED_POIS, "[]"),
                    object : TypeToken<List<TrmPoi?>?>() {}.type
                )
            } catch (e: JsonSyntaxException) {
                // On malformed JSON the cache keeps its previous empty value, so callers get an
                // empty list.
                Log.e(TAG, "getSavedPois: Something went wrong from POI cache.")
            }
        }
        Log.i(TAG, "getSavedPois: Took ${TimeUtil.currentTimeMillis() - start.time} ms")
        return cachedPois
    }

    // Saves the given POIs into preferences
    fun saveAllPois(pois: List<TrmPoi>?) = CoroutineScope(Dispatchers.IO).launch {
        // Null or empty lists are ignored, so an empty response cannot erase previously cached
        // POIs. Preferences are written with apply, which completes asynchronously, before the
        // memory cache is replaced.
        pois?.let {
            if (it.isNotEmpty()) {
                val json = Gson().toJson(it)
                prefs.edit().putString(CACHED_POIS, json).apply()
                cachedPois = it
                return@launch
            }
        }
    }

    /**
     * SingletonHolder builds one instance through the private constructor, from the Context passed
     * on first access.
     */
    companion object : SingletonHolder<PoiManager, Context>(::PoiManager) {
        private const val POI_DB = "poi_db"
        private const val CACHED_POIS = "pois"
    }
}
