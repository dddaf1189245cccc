package talnolor

import de.talnolor.android.R

/**
 * The spoken description of the station input: the shown station name, or the input's hint while
 * none is shown.
 */
class SummaryTextMapper(viewData: RequestViewData) : (MapItem?, MapLocations?) -> String {
    private val stationName = ViewFunction(1, viewData)

    override fun invoke(request: MapItem?, locations: MapLocations?): String {
        val context = locations?.context ?: return ""
        val name = stationName(request) as String?
        return if (name == null) {
            context.getString(if (TalnolorAppConfig.instance.isMultiStationTableEnabled) R.string.haf_hint_station_multi_departure else R.string.haf_hint_station)
        } else {
            context.getString(R.string.haf_descr_departure_station, name)
        }
    }
}
