/*
 * Holds a train search form as LiveData. It keeps the request params, plus a date and a time
 * seeded from them or from the construction moment. It also derives flags for which params are
 * set, and reads field visibility from app config.
 */
package talnolor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

class TrainSearchParamsModel(val initialParams: JourneyMatchRequestParams) : ViewModel() {
    val now = DateTimeUtils.nowAsSystemDateTime()
    val departureState = MutableLiveData<LocalDate>(initialParams.date ?: now.date)
    val arrivalState = MutableLiveData<LocalTime>(initialParams.time ?: now.time)
    val paramsState = MutableLiveData<JourneyMatchRequestParams>(initialParams)

    val stopVisible = TalnolorAppConfig.instance.getBoolean("TRAINSEARCH_STOP_VISIBLE", false)
    val dateVisible = TalnolorAppConfig.instance.getBoolean("TRAINSEARCH_DATE_VISIBLE", false)
    val timeVisible = TalnolorAppConfig.instance.getBoolean("TRAINSEARCH_TIME_VISIBLE", false)
    val uicFilter = TalnolorAppConfig.instance.getString("TRAINSEARCH_UIC_FILTER", "").let {
        // The filter is kept only when the country field is configured visible and the configured
        // string is non-null and non-empty; otherwise it is empty.
        if (it == null || !TalnolorAppConfig.instance.getBoolean("TRAINSEARCH_COUNTRY_VISIBLE", false) || it.isEmpty()) "" else it
    }

    val stopSuggestions = paramsState.mapLiveData { it.location?.name }
    val filterSuggestions = paramsState.mapLiveData { it.pattern }

    val stopSuggestionsView = departureState
    val filterSuggestionsView = arrivalState
    val dateSuggestionsView = paramsState.mapLiveData { it.date != null }
    val timeSuggestionsView = paramsState.mapLiveData { it.time != null }
    val trainSuggestionsView = paramsState.mapLiveData { it.uicFilter != null }

    /**
     * Falls back to the constructor params while the LiveData holds no value.
     */
    val currentParams
        get() = paramsState.value ?: initialParams

    fun updateParams(params: JourneyMatchRequestParams) {
        paramsState.value = params
        // A null date or time in the new params leaves the previous date or time value in place.
        params.date?.let { departureState.value = it }
        params.time?.let { arrivalState.value = it }
    }
}
