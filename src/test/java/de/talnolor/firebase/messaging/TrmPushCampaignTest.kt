/*
 * Hands the messaging service a pushCampaign message and checks that the on-board service posts a
 * notification with the campaign's title whose tap targets its notification execution screen. It
 * then builds that screen from the tap intent, follows the activity it starts to the campaign
 * detail, and reads the content text shown there.
 */
package de.talnolor.firebase.messaging

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.trm.CampaignDetailActivity
import com.siemens.sdk.flow.utils.fcm.MyNotificationExecutionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Firebase hands the app's messaging service an on-board push campaign: the on-board service shows its notification,
 * whose tap opens the campaign's content.
 */
@RunWith(RobolectricTestRunner::class)
class TrmPushCampaignTest {

    @Test
    fun aPushCampaignIsShownAndItsTapOpensItsContent() {
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // the campaign's content (title, text, the content item it carries) and its click action (1: open the content)
        val content = """{"title":"Free coffee","text":"In the bistro car","campaignContent":[{"id":101,"groupRef":11,""" +
            """"elementType":1,"infotainmentType":1,"title":"Free coffee","text":"Show this at the bistro.","feedbackElements":[]}]}"""
        // The content is quoted with JSONObject.quote, so the campaign carries it as a JSON string
        // rather than a nested object; beaconIdRef is likewise a JSON string with escaped quotes.
        val campaign = """{"id":5,"contentRefs":"101","beaconIdRef":"{\"clickType\":1}","campaignContent":""" +
            org.json.JSONObject.quote(content) + "}"

        // create() runs the service's onCreate before the message arrives.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setData(mapOf("messageType" to "pushCampaign", "message" to campaign)).build())

        // single() fails unless exactly one notification was posted.
        val shown = manager.allNotifications.single()
        assertEquals("Free coffee", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MyNotificationExecutionActivity::class.java.name, tap.component?.className)

        // the tap opens the notification's screen, which opens the campaign's content
        val execution = Robolectric.buildActivity(MyNotificationExecutionActivity::class.java, tap).setup().get()
        // Under Robolectric a started activity does not run by itself, so the intent it started is
        // taken from the application's shadow and the detail screen is built from it.
        val opened = shadowOf(execution.application).nextStartedActivity
        assertEquals(CampaignDetailActivity::class.java.name, opened.component?.className)
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, opened).setup().get()
        // Drains the main looper so work posted during setup fills the text view before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Show this at the bistro.", detail.findViewById<TextView>(R.id.campaign_text_list).text.toString())
    }
}
