package talnolor

import android.content.Context
import de.talnolor.android.R
import haf.ConfigSource
import java.util.Properties

/**
 * The app's configuration values, read once from the raw resource haf_config (a properties file,
 * one KEY=value a line). A key that is absent gives the caller's default.
 */
class AppProperties(context: Context) : ConfigSource {
    private val values = Properties()

    init {
        context.resources.openRawResource(R.raw.haf_config).use { values.load(it) }
    }

    override fun getString(key: String, defaultValue: String?): String? = values.getProperty(key) ?: defaultValue
}
