/*
 * Checks that messages from both external sources of the content package reach the banner slots,
 * and that a tap on a message opens a sheet with its text. Two class-wide servers play the
 * on-board side (content package and CMS announcements) and the journey side (HIM search).
 * messagesCome waits until MessagesProvider holds banners from both sources. tapMessage finds a
 * message in a slot's flipper by its title and clicks it. The sheet is then read from the latest
 * dialog that Robolectric recorded.
 */
package de.talnolor.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.activity.ComponentActivity
import androidx.core.view.GravityCompat
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.messages.MessagesProvider
import com.siemens.sdk.flow.trm.CampaignsActivity
import com.sun.net.httpserver.HttpServer
import de.talnolor.app.menu.navigationactions.TrmNews
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The messages of the content package's external sources (config "ext"): a CMS source, whose announcements the
 * on-board server answers (127.0.0.1:8082), and a HIM source, the journey server's HimSearch (127.0.0.1:8080/hci).
 * The launcher drawer's top slot and the news list's top slot show their banners as a playlist, the messages first;
 * a tap on a message opens its sheet.
 */
@RunWith(RobolectricTestRunner::class)
class TrmMessagesTest {

    companion object {
        private lateinit var onBoard: HttpServer
        private lateinit var journeys: HttpServer

        @ClassRule
        @JvmField
        val onAndroid = AsOnAndroid()

        @BeforeClass
        @JvmStatic
        fun serve() {
            // The package config makes both slots playlists and declares two ext sources. The CMS
            // source points back at this server and gives its Authorization header as a JSON
            // string in headerParams. The HIM source points at the journey server, and its request
            // body names HimSearch.
            onBoard = playOnBoardServer { exchange ->
                when {
                    exchange.requestURI.path.startsWith("/trm/pkg/") ->
                        """{"languages":["en"],"config":{"app":{},"bannerPosition":{"navigation_drawer_top":{"displayBehavior":"PLAYLIST"},"content:top":{"displayBehavior":"PLAYLIST"}},""" +
                            """"ext":[{"id":1,"status":1,"sourceType":"CMS_RMV","url":"http://127.0.0.1:8082/trm/cms",""" +
                            """"headerParams":"{\"Authorization\":\"Bearer board\"}"},""" +
                            """{"id":2,"status":1,"sourceType":"HIM_MGATE","url":"http://127.0.0.1:8080/hci",""" +
                            """"requestBody":"{\"svcReqL\":[{\"meth\":\"HimSearch\",\"req\":{}}]}"}]}}"""
                    // The announcement is sent only on this exact path and only with the header
                    // from headerParams. The CMS message therefore appears only if the source
                    // sends that header; otherwise the list is empty.
                    exchange.requestURI.path == "/trm/cms/announcements/v1/announcements" &&
                        exchange.requestHeaders.getFirst("Authorization") == "Bearer board" ->
                        """[{"uid":7,"title":"Platform change","teaser":"RE 1 leaves from platform 3 today.","url":""}]"""
                    else -> "[]"
                }
            }
            // Answers one active HIM message, valid from 2020 to 2099, to any request that names
            // HimSearch, and an empty result list to anything else.
            journeys = playJourneyServer { asked ->
                if ("HimSearch" in asked)
                    """{"ver":"1.85","err":"OK","svcResL":[{"meth":"HimSearch","err":"OK","res":{"msgL":[{"hid":"HIM_FREETEXT_42",""" +
                        """"act":true,"head":"Works at Talnolor Hbf","text":"Platform 2 is closed until Sunday.",""" +
                        """"sDate":"20200101","sTime":"000000","eDate":"20991231","eTime":"235959"}]}}]}"""
                else """{"err":"OK","svcResL":[]}"""
            }
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            onBoard.stop(0)
            journeys.stop(0)
        }
    }

    /** Waits until both sources have answered (the slots take the messages that have come when they are built). */
    private fun messagesCome(activity: android.app.Activity) {
        val messages = MessagesProvider.getInstance(activity)
        // Both lists must be non-empty. The CMS list depends on the header check above, and the
        // HIM list depends on the HimSearch request.
        idleUntil { messages.cmsBanners.isNotEmpty() && messages.himBanners.isNotEmpty() }
    }

    /** Taps the message [title] in the playlist of the banner slot [slot]. */
    private fun tapMessage(slot: View, title: String) {
        // The test waits for the flipper before it searches the children. first() throws if no
        // child has the title.
        idleUntil { slot.findViewById<ViewFlipper>(R.id.campaign_banner_view_flipper) != null }
        val playlist = slot.findViewById<ViewFlipper>(R.id.campaign_banner_view_flipper)
        (0 until playlist.childCount).map { playlist.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.campaign_message_banner_title).text.toString() == title }
            .performClick()
        // Runs the click's pending work, so the sheet is showing before the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTapOnTheCmsMessageInTheLaunchersDrawerShowsItsSheet() {
        val activity = startLauncher { messagesCome(it) }.get()
        // drawerManager is awaited before the drawer is opened, and the top placeholder is awaited
        // after.
        idleUntil { activity.drawerManager != null }
        activity.drawerManager!!.drawerLayout.openDrawer(GravityCompat.START)
        idleUntil { activity.findViewById<View>(de.talnolor.android.R.id.trm_nav_banner_placeholder_top) != null }
        // Message titles carry their source type before the head, as in CMS_RMV: and HIM:.
        tapMessage(activity.findViewById(de.talnolor.android.R.id.trm_nav_banner_placeholder_top), "CMS_RMV: Platform change")
        val sheet = ShadowDialog.getLatestDialog()
        // The CMS sheet shows the announcement's teaser, and its cancel button must dismiss it.
        assertEquals("RE 1 leaves from platform 3 today.", sheet.findViewById<TextView>(R.id.cms_message_tv).text.toString())
        sheet.findViewById<View>(R.id.cms_cancel_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, sheet.isShowing)
    }

    @Test
    fun aTapOnTheHimMessageAboveTheNewsListShowsItsSheet() {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The messages are awaited before the news list is built, so they have come by the time
        // its top slot is built.
        messagesCome(from)
        TrmNews.execute(from)
        val news = Robolectric.buildActivity(CampaignsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        tapMessage(news.findViewById(R.id.con_main_banner_placeholder_top), "HIM: Works at Talnolor Hbf")
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Platform 2 is closed until Sunday.", sheet.findViewById<TextView>(R.id.him_message_tv).text.toString())
    }
}
