/*
 * Opens URLs in a Custom Tab whose toolbar uses the app's primary color. Binding starts a service
 * connection whose callbacks set or clear customTabsSession. launchCustomTab uses whatever session
 * is set at that moment, which is null before the connection arrives or after it drops. Unbinding
 * passes the same connection object that binding registered.
 */
package talnolor

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import de.talnolor.common.R

class ExternalBrowserManager {

    var customTabsSession: CustomTabsSession? = null
    val connection = CustomTabsConnection()

    fun bindCustomTabsService(context: Context) {
        val packageNameToUse = CustomTabsClient.getPackageName(context, listOf("com.android.chrome"))
        CustomTabsClient.bindCustomTabsService(context, packageNameToUse, connection)
    }

    fun unbindCustomTabsService(context: Context) {
        context.unbindService(connection)
    }

    fun launchCustomTab(activity: Activity, url: String?): Boolean {
        if (url != null) {
            // ORing in 0xff000000 forces the alpha byte to full, so the toolbar color is always
            // opaque.
            val color: Int = activity.getColor(R.color.haf_primary) or 0xff000000.toInt()
            val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(color)
                .build()
            val builder = CustomTabsIntent.Builder(customTabsSession)
                .setDefaultColorSchemeParams(colorSchemeParams)
                .setStartAnimations(
                    activity, 0, 0
                )
                .setExitAnimations(
                    activity, 0, 0
                )
            val customTabsIntent = builder.build()
            try {
                // The tab's result returns to the activity's result callback under this request
                // code.
                activity.startActivityForResult(
                    customTabsIntent.intent.setData(Uri.parse(url)),
                    1212
                )
            } catch (e: ActivityNotFoundException) {
                // This returns false when no installed app can handle the Custom Tabs intent.
                return false
            }
            return true
        }
        // A null URL returns false without launching anything.
        return false
    }

    inner class CustomTabsConnection : CustomTabsServiceConnection() {

        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            client.warmup(0)

            customTabsSession = client.newSession(null)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Clearing the session makes later launches build their intents without a session.
            customTabsSession = null
        }

    }
}
