/*
 * Parses a URL-query style filter string into a name-to-value map at construction, then reads
 * fixed keys into typed properties. Kotlin runs the initializers in declaration order, so params
 * and the init block must stay above the properties that read them.
 */
package talnolor

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.tariff.tariffsearch.TariffFilterString")
data class TariffFilterString(private val filterString: String?) {
    private val params = HashMap<String, String?>()

    init {
        if (filterString != null) {
            // The filter string is read as the query part of a URI
            parseQuery(Uri.parse("scheme://?$filterString"))
        }
    }
    fun parseQuery(uri: Uri) {
        uri.queryParameterNames.forEach { params[it] = uri.getQueryParameter(it) }
    }

    val originFilter: String? = getParam("sFltr")
    val isHideOrigin: Boolean = getFlag("sHide")
    val destinationFilter: String? = getParam("zFltr")
    val isHideDestination: Boolean = getFlag("zHide")
    val tariffContext: String? = getParam("trfCtx")
    val isHideDate: Boolean = getFlag("dateHide")
    val isShowTime: Boolean = getFlag("timeShow")
    val dateOffsetMin: Int = getIntParam("dateOffsetMin")
    val dateOffsetMax: Int = getIntParam("dateOffsetMax")
    val isAutoStart: Boolean = getFlag("start")

    /**
     * A null filter string counts as valid; otherwise trfCtx is required, so "sFltr=abc&start=1"
     * is invalid.
     */
    val isValid: Boolean = filterString == null || tariffContext != null
    fun getParam(name: String): String? = params[name]
    /**
     * A missing key gives -1, and a non-numeric value throws NumberFormatException.
     */
    fun getIntParam(name: String): Int = params[name]?.toInt() ?: -1
    /**
     * Only the exact value "1" is true; "true", "0" or a missing key give false.
     */
    fun getFlag(name: String): Boolean = "1" == params[name]
}
