package talnolor

import android.content.Intent

/**
 * Gets the first chance at an intent that reaches the main activity; returning true means the
 * intent was handled and no built-in handling follows.
 */
fun interface NewIntentHandler {
    fun onNewIntent(intent: Intent): Boolean
}
