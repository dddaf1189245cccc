package talnolor

import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.flow.StateFlow

/**
 * Each derived value recombines requestParams with locations, so it updates when either source
 * changes.
 */
class RequestViewData(requestParamsFlow: StateFlow<MapItem>) {
    private val requestParams: LiveData<MapItem> = requestParamsFlow.asLiveData()

    /**
     * Starts as null until locations are known; the mappers receive null before then.
     */
    val locations: MutableLiveData<MapLocations?> =
        MutableLiveData(
            null
        )
    /**
     * Defaults to true when REQUEST_COMPACT_STYLE is not configured.
     */
    val compactStyle: Boolean =
        TalnolorAppConfig.instance.getBoolean("REQUEST_COMPACT_STYLE", true)

    val spannedText: LiveData<Spanned> =
        requestParams.multiMapLiveData(
            locations, SpannedTextMapper()
        )
    val titleText: LiveData<String> =
        requestParams.multiMapLiveData(
            locations, TitleTextMapper()
        )
    val subtitleText: LiveData<String> =
        requestParams.multiMapLiveData(
            locations, SubtitleTextMapper()
        )
    /**
     * Whether an options description exists to be shown.
     */
    val isLoading: LiveData<Boolean> =
        requestParams.multiMapLiveData(
            locations,
            OptionDescriptionCheck()
        )
    /**
     * Whether the "now" button is shown: only while a time other than now is chosen.
     */
    val firstOption: LiveData<Boolean> = PredicateFunction(1).let { nowButtonShown ->
        requestParams.map { nowButtonShown.invoke(it) as Boolean }
    }
    /**
     * Receives this instance under construction, so only properties declared above are
     * initialised.
     */
    val secondOption: LiveData<String?> = ViewFunction(1, this).let { stationName ->
        requestParams.map { stationName(it) as String? }
    }
    /**
     * Also receives this; fields declared after it, such as hasError, are still null during
     * construction.
     */
    val summaryText: LiveData<String> =
        requestParams.multiMapLiveData(
            locations,
            SummaryTextMapper(this)
        )
    /**
     * Whether options other than the defaults are chosen, i.e. they have a description.
     */
    val hasError: LiveData<Boolean> =
        requestParams.multiMapLiveData(
            locations, OptionDescriptionCheck()
        )
    val requestStarted: MutableLiveData<Boolean> =
        MutableLiveData()
    val requestFinished: MutableLiveData<Boolean> =
        MutableLiveData()
    /**
     * Posted when the current position was asked for; moves the focus back to its button.
     */
    val positionRequested: MutableLiveData<Boolean> =
        MutableLiveData()
}
