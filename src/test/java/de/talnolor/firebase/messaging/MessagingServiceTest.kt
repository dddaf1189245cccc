/*
 * Hands the messaging service a news push and a push without app info, checks that only the first
 * posts a notification with its title, text and tap action, then starts the launcher with that tap
 * intent and idles until the news stack is on top, closing the first-start tutorial on the way.
 * Once the news is shown, no notification remains.
 */
package de.talnolor.firebase.messaging

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import de.talnolor.app.menu.navigationactions.News
import de.talnolor.main.TalnolorApp
import haf.ConfigSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import talnolor.AppProperties
import talnolor.TalnolorAppConfig
import talnolor.TutorialDialog

/** Firebase hands the app's messaging service a news push; its notification's tap opens the news. */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    @Test
    fun aNewsPushIsShownAndItsTapOpensTheNews() {
        val app = RuntimeEnvironment.getApplication()
        // The app's properties answer every key except ENABLE_PUSH, which the lambda overrides.
        val file = AppProperties(app)
        // the news push (16) on, through the app's own configuration
        TalnolorAppConfig(app, ConfigSource { key, default -> if (key == "ENABLE_PUSH") "16" else file.getString(key, default) })
        // The shadow records every notification posted through the manager.
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))

        // create() runs the service's onCreate before any message arrives.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(
            mapOf("appInfo" to "1", "type" to "1", "sid" to "7", "title" to "Line 5", "message" to "Diverted today")
        ).build())
        // a message without app info is dropped
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("title" to "x")).build())

        // single() also fails if the dropped message posted a notification of its own.
        val shown = manager.allNotifications.single()
        assertEquals("Line 5", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Diverted today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the intent wrapped by the notification's PendingIntent.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals("de.talnolor.notification.NotificationAction.SHOW_RSS_NOTIFICATION", tap.action)

        // the tap starts the launcher with the notification's intent
        val activity = Robolectric.buildActivity(TalnolorApp::class.java, tap).setup().get()
        // Bounded by 20 seconds of wall time; each round drains the main looper once.
        val end = System.currentTimeMillis() + 20_000
        while (activity.navigation.currentStack !== News && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // the first start shows the tutorial; a tap on its page closes it
            (ShadowDialog.getLatestDialog() as? TutorialDialog)?.takeIf { it.isShowing }
                ?.findViewById<android.view.ViewGroup>(android.R.id.content)?.getChildAt(0)?.performClick()
        }
        // The failure message carries the current stack and the latest dialog.
        assertSame("${activity.navigation.currentStack} ${ShadowDialog.getLatestDialog()}", News, activity.navigation.currentStack)
        assertTrue(manager.allNotifications.isEmpty())
    }
}
