package talnolor

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * The WorkManager that runs the network map downloads. The app's start doesn't set one up, so the
 * first screen that needs it sets it up with the default configuration.
 */
object NetworkMapWork {
    fun ensureInitialized(context: Context) {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
        }
    }
}
