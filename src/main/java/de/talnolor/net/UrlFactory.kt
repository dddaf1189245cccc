package de.talnolor.net

import de.talnolor.utils.getResourceStringByName
import android.content.Context
import android.net.Uri
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.proguard.Keep
import talnolor.SerializerAnnotation
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.util.Hashtable

@Keep
open class UrlFactory(@JvmField val host: String, @JvmField val path: String) {
    /**
     * Defaults to https
     */
    @JvmField
    var scheme = "https"
    @JvmField
    val params = Hashtable<String, String?>()

    constructor(scheme: String, host: String, path: String) : this(host, path) {
        this.scheme = scheme
    }

    /**
     * A null value is rejected with an exception instead of being stored. A key that is already
     * present gets its value replaced.
     */
    fun addParam(key: String, value: String?) {
        if (value == null) {
            throw IllegalArgumentException("Incomplete URI parameter: $key=$value")
        }
        params[key] = value
    }

    companion object {
        private val URL_PLACEHOLDER = "<((?:[A-Za-z0-9]+_)*[A-Za-z0-9]+)>|__((?:[A-Za-z0-9]+_)*[A-Za-z0-9]+)__".toRegex()

        @JvmStatic
        fun decodeString(value: String?): String? {
            return Uri.decode(value)
        }

        @JvmStatic
        fun encodeString(value: String?): String? {
            return Uri.encode(value)
        }

        @JvmStatic
        @SerializerAnnotation
        @Keep
        fun localizeUrl(context: Context, url: String?): String {
            var url = url
            val uri = Uri.parse(url)
            // For haf_res_url URLs the host names a string resource, and that string becomes the
            // URL. If no resource is found, requireNotNull throws.
            if ("haf_res_url" == uri.scheme) {
                url = context.getResourceStringByName(uri.host,
                    -1
                )
                requireNotNull(url) {
                    ("resource for URL " + uri.host
                            + "cannot be found")
                }
            }

            // Replace the <LANG> placeholder (plain or URL-encoded) with the configured language key
            var index = url!!.indexOf("<LANG>")
            // Only the first <LANG> is replaced. Later occurrences stay unchanged.
            if (index > -1) {
                val lang = context.getString(R.string.haf_config_language_key2)
                url = url.substring(
                    0,
                    index
                ) + lang + url.substring(index + "<LANG>".length)
            }
            // Only the lower-case encoded form is matched, and only its first occurrence.
            index = url.indexOf("%3cLANG%3e")
            if (index > -1) {
                val lang = context.getString(R.string.haf_config_language_key2)
                url = (url.substring(0, index) + lang
                        + url.substring(index + "%3cLANG%3e".length))
            }

            // Replace urlPlaceholders: each placeholder, <KEY> or __KEY__, takes the configured
            // value of KEY; one with no configured value stays unchanged.
            url = URL_PLACEHOLDER.replace(url) { match ->
                val key = match.groupValues[1].ifEmpty { match.groupValues[2] }
                MainConfig.instance?.getString(key) ?: match.value
            }
            // If '://' occurs more than once, everything up to and including its first occurrence is cut off
            var protocolSize: Int? = url.indexOf("://")
            if (protocolSize == url.lastIndexOf("://")) {
                protocolSize = null
            }
            if (protocolSize != null) {
                url = url.substring(protocolSize + "://".length)
            }
            return url
        }

        /**
         * Opens a connection to the given [url]
         *
         * @param context current [Context]
         * @param url target URL
         * @return [URLConnection] for the given [url]
         * @throws IOException if an I/O error occurs while opening the connection.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(context: Context, url: String?): URLConnection {
            // No timeouts or headers are set on the connection.
            return URL(url).openConnection()
        }
    }
}
