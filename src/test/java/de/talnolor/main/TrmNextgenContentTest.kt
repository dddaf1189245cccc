package de.talnolor.main

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonParser
import com.siemens.sdk.flow.NotificationBroadcastReceiver
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.feedback.NextgenFeedbackActivity
import com.siemens.sdk.flow.infotainment.NextgenInfotainmentActivity
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.presentation.nextgen.NextgenVouchersActivity
import com.siemens.sdk.flow.trm.CampaignsActivity
import com.sun.net.httpserver.HttpServer
import de.talnolor.app.menu.navigationactions.TrmCoupons
import de.talnolor.app.menu.navigationactions.TrmNews
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * With setting_trm_next_gen on, the news list's content opens the next-gen screens (the on-board server played on
 * setting_trm_base_url's 127.0.0.1:8082, up before the application starts, which loads the content package): an item
 * shows its title and text; an item with a feedback form shows its question, and the answer is sent to the server (an
 * inline rating with the stars of each row). The
 * list's banner opens its item in the next-gen sheet; a redeemed voucher with a feedback form schedules the feedback
 * notification, whose tap shows the form's question; a voucher's feedback that fails to send can be sent again.
 */
@RunWith(RobolectricTestRunner::class)
class TrmNextgenContentTest {

    companion object {
        private lateinit var server: HttpServer

        /** The user's one voucher, of the type with a feedback form. */
        private const val VOUCHER =
            """{"id":1,"valid":true,"voucherTypeRef":7,"voucherCode":"V1","status":1,"validTill":"2099-01-01T00:00:00+0000"}"""

        /** The body of the last feedback the server received. */
        @Volatile
        private var feedback: String? = null

        @ClassRule
        @JvmField
        val onAndroid = AsOnAndroid()

        @BeforeClass
        @JvmStatic
        fun serve() {
            server = playOnBoardServer { exchange ->
                when {
                    exchange.requestURI.path.startsWith("/trm/pkg/") ->
                        """{"campaign":[{"id":11,"testCampaign":false,"validFrom":"2020-01-01","validTill":"2099-01-01","campaignContent":[""" +
                            """{"id":101,"groupRef":11,"elementType":1,"infotainmentType":1,"title":"New summer timetable",""" +
                            """"text":"RE 1 runs every 30 minutes.","showInList":true,"feedbackElements":[]}]},""" +
                            """{"id":12,"testCampaign":false,"validFrom":"2020-01-01","validTill":"2099-01-01","campaignContent":[""" +
                            """{"id":102,"groupRef":12,"elementType":1,"infotainmentType":1,"title":"Your trip","text":"Tell us about it.",""" +
                            """"showInList":true,"feedbackElements":[],"feedbackContent":"{\"pages\":[{\"id\":1,\"questions\":[{\"idx\":1,""" +
                            """\"type\":\"RADIO_GROUP\",\"parameterName\":\"trip\",\"label\":\"How was your trip?\",""" +
                            """\"subElements\":[{\"label\":\"Good\",\"value\":1},{\"label\":\"Bad\",\"value\":2}]}]}]}"}]},""" +
                            """{"id":13,"testCampaign":false,"validFrom":"2020-01-01","validTill":"2099-01-01","campaignContent":[""" +
                            """{"id":103,"groupRef":13,"elementType":1,"infotainmentType":1,"title":"Rate your ride","text":"Seat and food.",""" +
                            """"showInList":true,"feedbackElements":[],"feedbackContent":"{\"pages\":[{\"id\":1,\"questions\":[{\"idx\":1,""" +
                            """\"type\":\"RATING_GROUP\",\"parameterName\":\"ride\",\"label\":\"\",""" +
                            """\"subElements\":[{\"label\":\"Seat\",\"value\":1},{\"label\":\"Food\",\"value\":2}]}]}]}"}]}],""" +
                            """"infotainmentType":[{"elementTypeId":1,"title":"News"}],"languages":["en"],""" +
                            """"banner":[{"id":21,"name":"Timetable","bannerType":1,"formatType":1,"presentationType":0,"clickType":1,""" +
                            """"infotainmentRef":101,"bannerParams":"position==content:top|text==RE 1 every 30 minutes"}]}"""
                    exchange.requestURI.path.endsWith("/con/setTrmFeedbackEvents") -> {
                        feedback = exchange.requestBody.bufferedReader().readText()
                        "{}"
                    }
                    exchange.requestURI.path.endsWith("/getMyLoyaltyVoucherTypes") ->
                        """[{"id":7,"name":"Free coffee","description":"One coffee","voucherType":"{\"useCase\":1}","maxRedeems":3,""" +
                            """"redeemCount":0,"feedbackNotificationDelay":0,"feedbackForm":"{\"id\":1,\"questions\":[{\"idx\":1,""" +
                            """\"type\":\"RADIO_GROUP\",\"parameterName\":\"coffee\",\"label\":\"How was the coffee?\",""" +
                            """\"subElements\":[{\"label\":\"Good\",\"value\":1}]}]}",""" +
                            """"sponsorRef":{"id":1,"name":"Cafe","branchInfo":"{\"shops\":[]}"}}]"""
                    exchange.requestURI.path.endsWith("/getMyVouchers") -> "[$VOUCHER]"
                    exchange.requestURI.path.endsWith("/redeemMyVoucher") -> """{"responseMessage":"VR_CODE_REDEEM_OK","lv":$VOUCHER}"""
                    else -> "[]"
                }
            }
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server.stop(0)
        }
    }

    /** The application's resources (the news list's rows read the setting there) with setting_trm_next_gen on. */
    @Before
    fun nextGenOn() {
        val app = RuntimeEnvironment.getApplication()
        ReflectionHelpers.setField(app.baseContext, "mResources", nextGen(app.resources))
    }

    private fun nextGen(res: Resources) = object : Resources(res.assets, res.displayMetrics, res.configuration) {
        override fun getBoolean(id: Int) = id == R.bool.setting_trm_next_gen || res.getBoolean(id)
    }

    /** The news entry's list; a tap on the row with [title]; the intent it starts. */
    private fun tapNewsItem(title: String): Intent {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        TrmNews.execute(from)
        val campaigns = Robolectric.buildActivity(CampaignsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = campaigns.findViewById<RecyclerView>(R.id.campaign_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        // the rows one by one, scrolled into view
        (0 until list.adapter!!.itemCount).asSequence().mapNotNull { position ->
            list.scrollToPosition(position)
            idleUntil { list.layoutManager!!.findViewByPosition(position) != null }
            list.layoutManager!!.findViewByPosition(position)
        }.first { it.findViewById<TextView>(R.id.campaign_title_list)?.text?.toString() == title }.performClick()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /** A tap on the enabled button or clickable row of a Compose screen that shows [text]. */
    private fun tap(activity: ComponentActivity, text: String) {
        idleUntil { composeNodes(activity, merged = true).any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } } }
        composeNodes(activity, merged = true).first {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } &&
                it.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in it.config
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** A tap on the form's send button; the answer goes to the server and the screen closes. */
    private fun send(screen: ComponentActivity) {
        feedback = null
        tap(screen, "Send")
        // While it sends, the screen shows a spinner that animates for ever, so the looper never idles: its tasks run
        // one at a time until the answer is in and the screen closes.
        val end = System.currentTimeMillis() + 20_000
        while (!(feedback != null && screen.isFinishing) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(5)
        }
    }

    @Test
    fun aContentItemOpensTheNextgenScreenWithItsTitleAndText() {
        val opened = tapNewsItem("New summer timetable")
        assertEquals(NextgenInfotainmentActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(NextgenInfotainmentActivity::class.java, opened).setup().get()
        idleUntil { "New summer timetable" in texts(screen) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("New summer timetable", "RE 1 runs every 30 minutes.")))
    }

    @Test
    fun aContentItemWithAFeedbackFormShowsItsQuestionAndSendsTheAnswer() {
        val opened = tapNewsItem("Your trip")
        assertEquals(NextgenFeedbackActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(NextgenFeedbackActivity::class.java, opened).setup().get()
        idleUntil { "Start feedback" in texts(screen) }
        tap(screen, "Start feedback")
        idleUntil { "How was your trip?" in texts(screen) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("How was your trip?", "Good", "Bad")))

        tap(screen, "Good")
        shadowOf(Looper.getMainLooper()).idle()
        send(screen)
        val event = JsonParser.parseString(feedback).asJsonArray[0].asJsonObject
        assertEquals(12, event["infotainmentRef"].asInt)
        val answer = JsonParser.parseString(event["rawFeedback"].asString).asJsonArray[0].asJsonObject
        assertEquals("trip", answer["parameterName"].asString)
        assertEquals(1, answer["value"].asInt)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anInlineRatingSendsTheStarsOfEachRow() {
        val controller = Robolectric.buildActivity(NextgenFeedbackActivity::class.java, tapNewsItem("Rate your ride")).setup()
        val screen = controller.get()
        tap(screen, "Start feedback")
        idleUntil { "Food" in texts(screen) }
        // a row's five stars follow its label: the seat's third, then the food's fourth
        fun star(row: String, stars: Int) = composeNodes(screen).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == row } == true }
            .let { label -> label.parent!!.children.let { it[it.indexOfFirst { c -> c.id == label.id } + stars] } }
        star("Seat", 3).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        star("Food", 4).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        send(screen)
        // its spinner stops with it, so that the next screens' frames come
        controller.pause().stop().destroy()
        idleUntil { true }
        val event = JsonParser.parseString(feedback).asJsonArray[0].asJsonObject
        val answer = JsonParser.parseString(event["rawFeedback"].asString).asJsonArray[0].asJsonObject
        assertEquals(JsonParser.parseString("""{"0":3,"1":4}"""), answer["value"])
    }

    @Test
    fun aVouchersFeedbackThatFailsToSendShowsItsSendButtonAgain() {
        val type = LoyaltyVoucherType().apply {
            feedbackForm = """{"id":1,"questions":[{"idx":1,"type":"RADIO_GROUP","parameterName":"coffee",""" +
                """"label":"How was the coffee?","subElements":[{"label":"Good","value":1}]}]}"""
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), NextgenFeedbackActivity::class.java)
            .putExtra("voucherType", type).putExtra("voucherId", 1)
        val controller = Robolectric.buildActivity(NextgenFeedbackActivity::class.java, intent).setup()
        val screen = controller.get()
        idleUntil { "How was the coffee?" in texts(screen) }
        tap(screen, "Good")
        shadowOf(Looper.getMainLooper()).idle()
        fun runUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).runOneTask()
                Thread.sleep(5)
            }
        }
        // the server answers the feedback with no voucher ([]), so the send fails: the spinner that replaces the
        // button (and animates for ever, see send) gives way to the button again
        try {
            tap(screen, "Send")
            runUntil { "Send" !in texts(screen) }
            runUntil { "Send" in texts(screen) }
            assertTrue(texts(screen).toString(), "Send" in texts(screen))
            // and so after a second try that fails too
            tap(screen, "Send")
            runUntil { "Send" !in texts(screen) }
            runUntil { "Send" in texts(screen) }
            assertTrue(texts(screen).toString(), "Send" in texts(screen))
            assertFalse(screen.isFinishing)
        } finally {
            // a spinner left turning would keep the next screens' frames from coming
            controller.pause().stop().destroy()
            idleUntil { true }
        }
    }

    @Test
    fun theNewsListsBannerOpensItsItemInTheNextgenSheet() {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        TrmNews.execute(from)
        val controller = Robolectric.buildActivity(CampaignsActivity::class.java, shadowOf(from).nextStartedActivity).create()
        // the banners read the setting from the list's own resources
        ReflectionHelpers.setField(controller.get(), "mResources", nextGen(controller.get().resources))
        val campaigns = controller.start().postCreate(null).resume().visible().get()
        val top = campaigns.findViewById<ViewGroup>(R.id.con_main_banner_placeholder_top)
        idleUntil { top.findViewById<TextView>(R.id.campaign_text_banner) != null }
        assertEquals(View.VISIBLE, top.visibility)
        assertEquals("RE 1 every 30 minutes", top.findViewById<TextView>(R.id.campaign_text_banner).text.toString())

        top.getChildAt(0).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is BottomSheetDialog && sheet.isShowing)
        idleUntil { "New summer timetable" in texts(sheet.window!!.decorView) }
        assertTrue(texts(sheet.window!!.decorView).toString(),
            texts(sheet.window!!.decorView).containsAll(listOf("New summer timetable", "RE 1 runs every 30 minutes.")))
    }

    @Test
    fun aRedeemedVouchersFeedbackNotificationOpensItsQuestion() {
        val app = RuntimeEnvironment.getApplication()
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        TrmCoupons.execute(from)
        val opened = shadowOf(from).nextStartedActivity
        assertEquals(NextgenVouchersActivity::class.java.name, opened.component?.className)
        val vouchers = Robolectric.buildActivity(NextgenVouchersActivity::class.java, opened).setup().get()
        tap(vouchers, "Free coffee")
        tap(vouchers, "Redeem coupon")
        tap(vouchers, "Redeem now")
        // the redeem schedules the feedback alarm; Android delivers its broadcast to the receiver
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        fun feedbackAlarm() = alarms.scheduledAlarms.mapNotNull { it.operation }
            .firstOrNull { shadowOf(it).savedIntent.component?.className == NotificationBroadcastReceiver::class.java.name }
        idleUntil { feedbackAlarm() != null }
        feedbackAlarm()!!.send()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        idleUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Cafe", notification.extras.getString(Notification.EXTRA_TITLE))

        val tapped = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NextgenFeedbackActivity::class.java.name, tapped.component?.className)
        val screen = Robolectric.buildActivity(NextgenFeedbackActivity::class.java, tapped).setup().get()
        idleUntil { "How was the coffee?" in texts(screen) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("How was the coffee?", "Good")))
    }
}
