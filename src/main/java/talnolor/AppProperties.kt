package talnolor

import android.content.Context
import de.talnolor.android.R
import java.util.Properties

/**
 * The app's configuration values, read once from the raw resource haf_config (a properties file,
 * one KEY=value a line). A key that is absent, or a value that doesn't parse, gives the caller's
 * default.
 */
class AppProperties(context: Context) {
    private val values = Properties()

    init {
        context.resources.openRawResource(R.raw.haf_config).use { values.load(it) }
    }

    fun getString(key: String, default: String): String = values.getProperty(key) ?: default

    @JvmName("getStringOrNull")
    fun getString(key: String, default: String?): String? = values.getProperty(key) ?: default

    fun getInt(key: String, default: Int): Int = values.getProperty(key)?.trim()?.toIntOrNull() ?: default

    fun getBoolean(key: String, default: Boolean): Boolean =
        values.getProperty(key)?.trim()?.toBooleanStrictOrNull() ?: default

    /** A list value is comma-separated; blank entries are dropped. */
    fun getStringArray(key: String, default: String?): Array<String> =
        (getString(key, default) ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()
}
