/*
 * Keeps a persisted history of request parameters. createItem normalizes each request by writing
 * it to a query string under a flag mask and parsing it back, so only what that mask keeps gets
 * stored. Keys join the start and target location keys with a hash of a differently masked query
 * string. Requests without both locations get an empty key, and only requests whose parameter
 * values are all main-favorable locations are accepted.
 */
package de.talnolor.data.history

import de.talnolor.model.Location
import de.talnolor.utils.ByteArrayTools
import de.talnolor.app.MainConfig
import talnolor.TalnolorRequestParams

open class ConnectionRequestParamsHistoryRepository :
    PersistedHistoryRepository<TalnolorRequestParams>(ConnectionRequestParamsHistoryStore()) {
    final override fun createItem(
        data: TalnolorRequestParams,
        old: HistoryItem<TalnolorRequestParams>?
    ): MutableHistoryItem<TalnolorRequestParams> {
        val requestFlags =
            (if (MainConfig.instance.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true))
                0
            else
                512) or 0x38cf
        val builder = TalnolorRequestParams.Builder(null)
        builder.parseParams(ByteArrayTools.stringToMap(data.toQueryString(requestFlags))!!)
        return super.createItem(builder.build(), old)
    }

    final override fun getKey(data: TalnolorRequestParams): String {
        return if (data.startLocation != null && data.targetLocation != null) {
            (data.startLocation!!.key + "\n"
                    + data.targetLocation!!.key + "\n"
                    + data.toQueryString(
                (if (MainConfig.instance.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true))
                    0
                else
                    512) or 0x39cf
            ).hashCode())
        } else ""
    }

    final override fun isAccepted(data: TalnolorRequestParams): Boolean {
        // An empty parameter map makes all() return true, so such a request is accepted.
        return data.buildParamMap(0).values.all { (it as Location).isMainFavorable() }
    }
}
