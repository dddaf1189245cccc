package talnolor

import android.content.Context

/**
 * Holds the application's base context, set once when the application attaches it, for helpers
 * that are called without a context.
 */
object ApplicationHolder {
    @JvmStatic
    lateinit var applicationContext: Context
}
