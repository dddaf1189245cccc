package talnolor

import android.content.Intent

/**
 * Reads typed values that callers put into an intent's extras.
 */
object IntentExtraUtils {

    /**
     * The extra stored under key, or null when the intent has none or it is not of the given type.
     */
    @JvmStatic
    fun <T> getExtra(intent: Intent?, key: String, clazz: Class<T>): T? {
        @Suppress("DEPRECATION")
        val value = intent?.extras?.get(key) ?: return null
        return if (clazz.isInstance(value)) clazz.cast(value) else null
    }
}
