package talnolor

import android.text.Spanned
import de.talnolor.utils.livedata.multiMapLiveData

/**
 * Each derived value recombines requestParams with locations, so it updates when either source
 * changes.
 */
class RequestViewData(requestParams: ConfigFlow) {
    /**
     * Starts as null until locations are known; the mappers receive null before then.
     */
    val locations: MutableLiveValue<MapLocations?> =
        MutableLiveValue(
            null
        )
    /**
     * Defaults to true when REQUEST_COMPACT_STYLE is not configured.
     */
    val compactStyle: Boolean =
        AppConfig.instance.getBoolean("REQUEST_COMPACT_STYLE", true)

    val spannedText: LiveValue<Spanned> =
        requestParams.multiMapLiveData(
            locations, SpannedTextMapper()
        )
    val titleText: LiveValue<String> =
        requestParams.multiMapLiveData(
            locations, TitleTextMapper()
        )
    val subtitleText: LiveValue<String> =
        requestParams.multiMapLiveData(
            locations, SubtitleTextMapper()
        )
    val isLoading: LiveValue<Boolean> =
        requestParams.multiMapLiveData(
            locations,
            LoadingMapper()
        )
    val firstOption: MediatorLiveValue<*> =
        LiveValueTransforms.map(requestParams, OptionSelector(1))
    /**
     * Receives this instance under construction, so only properties declared above are
     * initialised.
     */
    val secondOption: MediatorLiveValue<*> =
        LiveValueTransforms.map(requestParams, ViewOptionSelector(1, this))
    /**
     * Also receives this; fields declared after it, such as hasError, are still null during
     * construction.
     */
    val summaryText: LiveValue<String> =
        requestParams.multiMapLiveData(
            locations,
            SummaryTextMapper(this)
        )
    val hasError: LiveValue<Boolean> =
        requestParams.multiMapLiveData(
            locations, ErrorMapper()
        )
    val requestStarted: MutableLiveValue<Boolean> =
        MutableLiveValue()
    val requestFinished: MutableLiveValue<Boolean> =
        MutableLiveValue()
}
