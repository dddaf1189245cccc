package talnolor

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.siemens.sdk.flow.R
import com.sun.net.httpserver.HttpServer
import de.talnolor.main.AsOnAndroid
import de.talnolor.main.idleUntil
import de.talnolor.main.playJourneyServer
import de.talnolor.main.playOnBoardServer
import de.talnolor.main.startLauncher
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The on-board server's banners in the journey planner's slots: a connection search (a deep link from
 * one place to another, the journey server played on 127.0.0.1:8080) opens the overview, which shows the
 * on-board server's banner for its top slot; the details of one of its connections show the banners for
 * the details' top and bottom slots.
 */
@RunWith(RobolectricTestRunner::class)
class TrmConnectionBannersTest {

    companion object {
        private lateinit var onBoard: HttpServer
        private lateinit var journeys: HttpServer

        @ClassRule
        @JvmField
        val onAndroid = AsOnAndroid()

        private fun banner(id: Int, position: String, text: String) =
            """{"id":$id,"name":"$position","bannerType":1,"formatType":1,"presentationType":0,"infotainmentRef":101,""" +
                """"bannerParams":"position==$position|text==$text"}"""

        /** Both up before the application's start, which loads the on-board content package. */
        @BeforeClass
        @JvmStatic
        fun serve() {
            onBoard = playOnBoardServer { exchange ->
                if (exchange.requestURI.path.startsWith("/trm/pkg/"))
                    """{"campaign":[{"id":11,"testCampaign":false,"validFrom":"2020-01-01","validTill":"2099-01-01",""" +
                        """"campaignContent":[{"id":101,"groupRef":11,"elementType":1,"infotainmentType":1,""" +
                        """"title":"Wi-Fi","text":"Free Wi-Fi on board.","showInList":true,"feedbackElements":[]}]}],""" +
                        """"infotainmentType":[{"elementTypeId":1,"title":"News"}],"languages":["en"],"banner":[""" +
                        banner(31, "connection_overview_top", "Overview: Wi-Fi on board") + "," +
                        banner(32, "connection_details_top", "Details: Wi-Fi on board") + "," +
                        banner(33, "connection_details_bottom", "Details: order a coffee") + "]}"
                else "[]"
            }
            // The journey server: one connection group with one request (ServerInfo), and a walk for the search.
            journeys = playJourneyServer { request ->
                val meth = JSONObject(request).getJSONArray("svcReqL").getJSONObject(0).getString("meth")
                val frame = when (meth) {
                    "ServerInfo" -> """{"meth":"ServerInfo","err":"OK","res":{"common":{},"hciVersion":"1.85",
                        "conGrpSettings":{"conGrpL":[{"grpid":"all","name":"All","initScoringType":"U","conScoringL":[],
                        "requests":[{"id":"all"}]}]}}}"""
                    "TripSearch" -> """{"meth":"TripSearch","err":"OK","res":{
                        "common":{"locL":[{"name":"Talnolor Hbf","type":"S","extId":"8000001"},{"name":"Nordhafen","type":"S","extId":"8000002"}]},
                        "outConL":[{"date":"20261215","cksum":"c1","secL":[{"type":"WALK","dep":{"locX":0,"dTimeS":"080500"},"arr":{"locX":1,"aTimeS":"083000"}}]}]}}"""
                    else -> """{"meth":"$meth","err":"METHOD_NA"}"""
                }
                """{"ver":"1.85","err":"OK","svcResL":[$frame]}"""
            }
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            onBoard.stop(0)
            journeys.stop(0)
        }
    }

    /** The texts of the banners that the on-board service has put into [view]'s slots. */
    private fun banners(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { banners(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.id == R.id.campaign_text_banner }?.text?.toString())

    @Test
    fun theConnectionOverviewAndDetailsShowTheServersBannersForTheirSlots() {
        // Online from the start, whose ServerInfo brings the connection groups.
        val controller = startLauncher(online = true)
        val activity = controller.get()

        // A search from one place to another, as another app asks for it.
        controller.newIntent(Intent(Intent.ACTION_VIEW,
            Uri.parse("talnolor://query?SKOORD=1&SX=9990000&SY=53550000&SNAME=Talnolor%20Hbf&ZKOORD=1&ZX=9960000&ZY=53540000&ZNAME=Nordhafen")))
        idleUntil { activity.navigation.currentScreen is ConnectionOverviewFragment }
        val overview = activity.navigation.currentScreen as ConnectionOverviewFragment
        idleUntil { banners(overview.requireView()).isNotEmpty() && overview.overviewViewModel.connectionsByGroup.value?.data?.isNotEmpty() == true }
        assertEquals(listOf("Overview: Wi-Fi on board"), banners(overview.requireView()))

        // The found connection's details (as a tap on its row opens them).
        overview.showConnectionDetails(overview.overviewViewModel.connectionsByGroup.value!!.data!!.first())
        idleUntil { activity.navigation.currentScreen is ConnectionDetailsFragment }
        val details = activity.navigation.currentScreen as ConnectionDetailsFragment
        idleUntil { banners(details.requireView()).size == 2 }
        assertEquals(setOf("Details: Wi-Fi on board", "Details: order a coffee"), banners(details.requireView()).toSet())
    }
}
