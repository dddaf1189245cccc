/*
 * Holds host replacements read once from the main configuration, and splices a host name into a
 * string in place of a placeholder segment.
 */
package talnolor

import de.talnolor.app.MainConfig
import java.util.Hashtable

object ConfigHosts {
    /*
     * Reference to all hosts we want to replace e.g. for GISHost or Haiti Server.
     */
    @JvmField
    val values = Hashtable<String, String>()

    init {
        // base values which should come from the configuration
        MainConfig.instance.getString("BASE_GISHOST")?.let {
            values["GISHOST"] = it
        }
        MainConfig.instance.getString("BASE_HAITI")?.let {
            values["HAITI"] = it
        }
    }

    @JvmStatic
    fun replaceSegment(
        haystack: String,
        segment: String,
        hostName: String,
    ): String {
        val bp = haystack.indexOf(segment)
        // Only the first occurrence is replaced; a string without the segment comes back
        // unchanged.
        if (bp < 0) {
            return haystack
        }

        var hn = hostName
        if (hn.startsWith('/')) {
            val c = haystack.getOrNull(bp.minus(1))
            if (c == '/') {
                hn = hn.substring(1)
            }
        }
        if (hn.endsWith('/')) {
            val c = haystack.getOrNull(bp.plus(segment.length))
            if (c == '/') {
                hn = hn.substring(0, hn.length.minus(1))
            }
        }

        return haystack.substring(0, bp) + hn + haystack.substring(bp.plus(segment.length))
    }
}
