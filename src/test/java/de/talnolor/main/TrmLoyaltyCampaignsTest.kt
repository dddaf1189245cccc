/*
 * Drives the standard loyalty flow from the news list to one campaign's details, building each
 * started activity from the intent Robolectric records. The test then presses subscribe and checks
 * what the server was asked and how the details react. One recording server serves the whole
 * class, so the request log asked grows across tests. subscribeAnswer, which the server's thread
 * reads, is set by each test before it opens the details. openTheCampaignsDetails is the shared
 * path: news list, loyalty button, campaigns list, its one row, details.
 */
package de.talnolor.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.presentation.standard.campaigns.LoyaltyCampaignsActivity
import com.siemens.sdk.flow.loyalty.presentation.standard.campaigns.details.LoyaltyCampaignDetailsActivity
import com.siemens.sdk.flow.trm.CampaignsActivity
import com.sun.net.httpserver.HttpServer
import de.talnolor.app.menu.navigationactions.TrmNews
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Collections

/**
 * The loyalty campaigns as the on-board server (played here on setting_trm_base_url's 127.0.0.1:8082) sends them:
 * the news list's loyalty campaigns button lists the user's campaign by name, a tap shows its details, and
 * subscribing there sends the campaign's id to the server; a subscription that the server refuses keeps the details
 * open and says so.
 */
@RunWith(RobolectricTestRunner::class)
class TrmLoyaltyCampaignsTest {

    companion object {
        /**
         * Class-wide state that the server's thread writes or reads while the tests do the other.
         * asked is a synchronized list and subscribeAnswer is volatile, so each side sees the
         * other's writes.
         */
        private lateinit var server: HttpServer
        private val asked = Collections.synchronizedList(mutableListOf<String>())
        @Volatile private var subscribeAnswer = """{"result":"OK"}"""

        @ClassRule
        @JvmField
        val onAndroid = AsOnAndroid()

        /** Up before the application's start, which loads the content package. */
        @BeforeClass
        @JvmStatic
        fun serve() {
            server = playOnBoardServer { exchange ->
                val path = exchange.requestURI.path
                // Logs every request as path?query, with null as the query when there is none, so
                // the tests can search for the subscribe call and its parameters.
                asked.add(path + "?" + exchange.requestURI.query)
                when {
                    // An empty content package: no content campaigns, banners or infotainment
                    // types, and English as the only language.
                    path.startsWith("/trm/pkg/") -> """{"campaign":[],"infotainmentType":[],"languages":["en"],"banner":[]}"""
                    // One campaign info with id 5, whose loyaltyCampaignRef has id 9. The
                    // subscribe call must send the ref's 9, not the info's 5. The campaign runs
                    // from 2020 to 2099, so it is current.
                    path.endsWith("/getMyCampaignInfos") ->
                        """[{"id":5,"status":2,"loyaltyCampaignRef":{"id":9,"name":"Ride and win","campaignLabel":"Ride and win",""" +
                            """"description":"Every fifth ride earns a coffee.","preconditionsLabel":"Subscribe first",""" +
                            """"campaignStart":"2020-01-01T00:00:00+0000","campaignEnd":"2099-01-01T00:00:00+0000",""" +
                            """"campaignType":1,"subscriptionType":1,"status":1,"loyaltyRewardType":{},""" +
                            """"loyaltyAccountType":{"visibility":0},"loyaltyCounterType":{"visibility":0}},""" +
                            """"loyaltyAccount":{"accountValue":0},"loyaltyCounter":{"counterValue":0},"loyaltyVouchers":[]}]"""
                    // Read when each request comes in, so the value set by the running test
                    // decides whether the subscription is refused.
                    path.endsWith("/subscribeToLoyaltyCampaign") -> subscribeAnswer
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

    @Test
    fun theLoyaltyButtonListsTheServersCampaignATapShowsItAndSubscribingSendsIt() {
        // Set again here because this answer is shared with the other test, and the order of tests
        // is not fixed.
        subscribeAnswer = """{"result":"OK"}"""
        val detail = openTheCampaignsDetails()
        detail.findViewById<View>(R.id.loyalty_subscribe_button).performClick()
        idleUntil { detail.isFinishing }
        // asked also holds the other test's requests, so any() is used. The & after cid=9 stops a
        // longer id such as 90 from matching.
        assertTrue(asked.toString(), asked.any { it.contains("/loyalty/subscribeToLoyaltyCampaign?cid=9&") })
        assertTrue(detail.isFinishing)
    }

    @Test
    fun aSubscriptionThatTheServerRefusesKeepsTheDetailsOpenAndSaysSo() {
        subscribeAnswer = """{"result":"FAILED"}"""
        val detail = openTheCampaignsDetails()
        detail.findViewById<View>(R.id.loyalty_subscribe_button).performClick()
        // A refused subscription shows a toast with the subscription error string and leaves the
        // details open.
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(detail.getString(R.string.trm_loy_campaign_subscription_error), ShadowToast.getTextOfLatestToast())
        assertFalse(detail.isFinishing)
    }

    private fun openTheCampaignsDetails(): LoyaltyCampaignDetailsActivity {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        TrmNews.execute(from)
        val news = Robolectric.buildActivity(CampaignsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        news.findViewById<View>(R.id.con_main_loyalty_button_loy_campaigns_bottom).performClick()
        // The button starts the campaigns list through the application context, so the intent is
        // recorded on the application's shadow, not on the news activity's.
        val opened = shadowOf(news.application).nextStartedActivity
        assertEquals(LoyaltyCampaignsActivity::class.java.name, opened?.component?.className)

        val campaigns = Robolectric.buildActivity(LoyaltyCampaignsActivity::class.java, opened).setup().get()
        val list = campaigns.findViewById<RecyclerView>(R.id.loy_campaign_rv)
        // The campaigns load from getMyCampaignInfos after creation. The one row's title must be
        // the campaign's name.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter?.itemCount)
        val row = list.getChildAt(0)
        assertEquals("Ride and win", row.findViewById<TextView>(R.id.loyalty_campaign_title_tv).text.toString())

        row.performClick()
        val details = shadowOf(campaigns.application).nextStartedActivity
        assertEquals(LoyaltyCampaignDetailsActivity::class.java.name, details.component?.className)
        val detail = Robolectric.buildActivity(LoyaltyCampaignDetailsActivity::class.java, details).setup().get()
        // Runs the pending main-thread work, so the details are bound before their description is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Every fifth ride earns a coffee.", detail.findViewById<TextView>(R.id.loy_detail_description_tv).text.toString())
        return detail
    }
}
