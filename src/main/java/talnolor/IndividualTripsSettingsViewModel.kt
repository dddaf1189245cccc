/*
 * Settings view model that derives a trip source from stored configuration and combines it with
 * station and history lists into display text, enablement and list summaries.
 */
package talnolor

import android.app.Application

import de.talnolor.utils.livedata.multiMapLiveData

internal class IndividualTripsSettingsViewModel(application: Application) : AppViewModel(application) {
    private val application: Application = getApplication<Application>()
    /**
     * The source is parsed from the string under "v2"; enabledLiveData is true only when a source
     * exists and reports isAvailable.
     */
    val sourceLiveData = baseLiveData.map { conf ->
        TripSource.fromSerialName(conf.getString("v2", null))
    }
    val enabledLiveData = sourceLiveData.map { source ->
        source?.isAvailable() == true
    }
    val resultTextLiveData = sourceLiveData.multiMapLiveData(stationLiveData, historyLiveData) { source, fixedList, historyList ->
        val f = if (source?.isModifiable() == true) MainApp.getProfile().getSearchConfig().data else null
        val sourText = fixedList?.lastOrNull()?.normalizedName
        // Mode labels appear only when the source is modifiable with search data and both lists
        // are null or empty; a non-empty station list alone gives an empty mode list.
        val modeResIds = if ((f == null) || ((fixedList != null && !fixedList.isEmpty()) || (historyList != null && !historyList.isEmpty())))
                emptyList<Int>() else listOf(R.string.haf_auto, R.string.haf_historie)
        val listText = renderChoicePairs(ModeGroupSplitter(this).buildBodyLines(application, modeResIds))
        // Without a source, the text is just the rendered mode list.
        when {
            application != null && source != null -> {
                    TripNotificationText.composeSourceDescription(application!!, source, sourText, if (f != null) f!!.column else null, listText)
                }
            else -> {
                listText
            }
        }
    }
    val listPairsMutable = MutableLiveData<MutableList<Pair<String?, Int?>>>()
    val listPairs: MutableLiveData<MutableList<Pair<String?, Int?>>> = listPairsMutable
    val countMutable = MutableLiveData<Int?>(0)
    val alternativeListMutable = MutableLiveData<MutableList<Pair<String?, Int?>>>()
    val alternativeList: MutableLiveData<MutableList<Pair<String?, Int?>>> = alternativeListMutable
    val alternativeCount = MutableLiveData<Int?>(0)
    val hintLiveData = hintSourceLiveData.map { ch -> tripUpdateHint(ch) }
    /**
     * Each summary is null until both its list and its count are non-null.
     */
    val summaryLiveData = listPairs.multiMapLiveData(countMutable) { list, count ->
        if (list != null && count != null) tripListDescription(list, count) else null
    }
    val altSummaryLiveData = alternativeList.multiMapLiveData(alternativeCount) { list, count ->
        if (list != null && count != null) tripListDescription(list, count) else null
    }
    override val enabled: LiveData<Boolean?>
        get() = enabledLiveData
}
