/*
 * Backs a POI detail screen with a POI lookup, a loading flag and a favorites list. init stores
 * the Utils, PoiManager and PoiApi that the other methods use, so it must run before them, since
 * an unset lateinit throws. requestPoiById enqueues a Retrofit call and posts the first returned
 * POI, or null, to poiResult, while callers toggle isLoading through startLoading and stopLoading.
 * Favorites are a JSON array of POI id strings stored in preferences under "poi_favorites":
 * getFavorites reads it, and favoriteToggle rewrites it whole.
 */
package com.siemens.sdk.flow.poi.presentation.standard.details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.siemens.sdk.flow.poi.PoiManager
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.repository.PoiApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PoiDetailsViewModel : ViewModel() {

    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Context
    private lateinit var utils: Utils
    private lateinit var poiManager: PoiManager
    private lateinit var api: PoiApi

    val TAG: String = "PoiDetailsViewModel"

    private val _poiResult: SingleLiveEvent<TrmPoi?> by lazy { SingleLiveEvent() }
    val poiResult: SingleLiveEvent<TrmPoi?> get() = _poiResult

    private val _isLoading: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    val isLoading: SingleLiveEvent<Boolean> get() = _isLoading

    /**
     * Serializes the whole list and replaces the stored value; apply writes it in the background.
     */
    private fun saveFavorites( favorites: ArrayList<String>) {
        val sharedPreferences = utils.getPrefs()
        val editor  = sharedPreferences.edit()
        val temp = Gson().toJson(favorites)
        editor.putString("poi_favorites",temp)
        editor.apply()
    }
    /**
     * Ids are compared as strings of poi.id. For example, with ["3","7"] stored, toggling POI 7
     * saves ["3"] and toggling POI 9 saves ["3","7","9"].
     */
    fun favoriteToggle(poi: TrmPoi){
        var favorites = getFavorites()
        if (favorites!= null){
            val id = poi.id.toString()
            if (id in favorites){
                favorites.remove(id)
            }else{
                favorites.add(id)
            }
        }else{
            // Nothing is stored yet, so a new list is started with only this id.
            favorites = arrayListOf(poi.id.toString())
        }
        saveFavorites(favorites)
    }

    /**
     * Gson returns null when the key is absent, which favoriteToggle treats as an empty start.
     */
    fun getFavorites(): ArrayList<String>? {
        val gson = Gson()
        val favoritesJson = utils.getPrefs().getString("poi_favorites", null)
        val type = object : TypeToken<ArrayList<String>>() {}.type
        return gson.fromJson(favoritesJson, type)
    }


    fun getLabel(id:String?): String {
        // A null id gives an empty string without calling Utils.
        return id?.let { utils.getLabel(it) }?:""
    }

    fun init(ctx: Context,activity: Activity) {
        context = ctx
        utils = Utils.getInstance().init(activity)
        poiManager = PoiManager.Companion.getInstance(ctx)
        api = RetrofitClient.getInstance(ctx).getPoiApi()
    }

    /**
     * The coroutine only enqueues the call; the result comes later through the callback, and
     * postValue lets it post from whichever thread Retrofit uses.
     */
    fun requestPoiById(id: Int) = viewModelScope.launch {
        api.getPoiById(id).enqueue(object : Callback<List<TrmPoi>> {

            override fun onResponse(call: Call<List<TrmPoi>>, response: Response<List<TrmPoi>>) {
                val res = response.body()
                // A missing body posts null, like an empty list
                if (res != null){
                    // An empty list or a missing body posts null and stops loading; a failure posts
                    // null and leaves isLoading as it was.
                    if (res.isNotEmpty()){
                        // Only the first element is shown, even when the list holds several POIs.
                        _poiResult.postValue(res.first())
                        stopLoading()
                    }else{
                        _poiResult.postValue(null)
                        stopLoading()
                    }
                }else{
                    _poiResult.postValue(null)
                    stopLoading()
                }
            }
            override fun onFailure(call: Call<List<TrmPoi>>, t: Throwable) {
                Log.e(TAG, "Something went wrong loading the POI with id $id")
                _poiResult.postValue(null)
            }
        })
    }

    fun startLoading(){
        // postValue delivers the value to observers asynchronously, so it may be called from any
        // thread.
        _isLoading.postValue(true)
    }

    fun stopLoading(){
        _isLoading.postValue(false)
    }
}
