package de.talnolor.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.trm.CampaignDetailActivity
import com.siemens.sdk.flow.trm.CampaignsActivity
import com.siemens.sdk.flow.trm.CampaignsGridActivity
import com.siemens.sdk.flow.utils.LibConst
import com.sun.net.httpserver.HttpServer
import de.talnolor.app.menu.navigationactions.Dashboard
import de.talnolor.app.menu.navigationactions.TrmNews
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import talnolor.DashboardScreen
import java.util.Collections

/**
 * The on-board server's content (played here on setting_trm_base_url's 127.0.0.1:8082, up before the application
 * starts, which loads the content package): the menu's news entry lists the campaigns' content with the server's
 * banner in the list's top slot, a tap opens the item's details with its text (the events entry: TrmPoiTest); the
 * list offers the grid of its two categories, whose tile lists that category's content; the launcher's drawer shows
 * the server's banner for the drawer's top slot, its dashboard (the more menu's entry) those for its pop-up, top and
 * bottom slots; the start asks for the user's filter.
 */
@RunWith(RobolectricTestRunner::class)
class TrmCampaignsTest {

    companion object {
        private lateinit var server: HttpServer
        private val asked = Collections.synchronizedList(mutableListOf<String>())

        @ClassRule
        @JvmField
        val onAndroid = AsOnAndroid()

        /** Up before the application's start, which loads the content package. */
        @BeforeClass
        @JvmStatic
        fun serve() {
            server = playOnBoardServer { exchange ->
                asked.add(exchange.requestURI.path)
                when {
                    exchange.requestURI.path.startsWith("/trm/pkg/") ->
                        """{"campaign":[{"id":11,"testCampaign":false,"validFrom":"2020-01-01","validTill":"2099-01-01",""" +
                            """"campaignContent":[{"id":101,"groupRef":11,"elementType":1,"infotainmentType":1,""" +
                            """"title":"New summer timetable","text":"RE 1 runs every 30 minutes.","showInList":true,"feedbackElements":[]}]},""" +
                            """{"id":12,"testCampaign":false,"validFrom":"2020-01-01","validTill":"2099-01-01",""" +
                            """"campaignContent":[{"id":102,"groupRef":12,"elementType":2,"infotainmentType":1,""" +
                            """"title":"Half-price coffee","text":"Coffee at half price in the bistro.","showInList":true,"feedbackElements":[]}]}],""" +
                            """"infotainmentType":[{"elementTypeId":1,"title":"News"},{"elementTypeId":2,"title":"Offers"}],"languages":["en"],""" +
                            """"banner":[{"id":21,"name":"Timetable","bannerType":1,"formatType":1,"presentationType":0,"infotainmentRef":101,""" +
                            """"bannerParams":"position==content:top|text==RE 1 every 30 minutes"},""" +
                            """{"id":22,"name":"Wifi","bannerType":1,"formatType":1,"presentationType":0,"infotainmentRef":101,""" +
                            """"bannerParams":"position==navigation_drawer_top|text==Free Wi-Fi on board"},""" +
                            """{"id":23,"name":"Bistro","bannerType":1,"formatType":1,"presentationType":0,"infotainmentRef":101,""" +
                            """"bannerParams":"position==home_bottom|text==Bistro open in coach 5"},""" +
                            """{"id":25,"name":"Seats","bannerType":1,"formatType":1,"presentationType":0,"infotainmentRef":101,""" +
                            """"bannerParams":"position==home_top|text==Seats free in coach 3"},""" +
                            """{"id":24,"name":"Welcome","bannerType":3,"formatType":1,"presentationType":0,"infotainmentRef":101,""" +
                            """"bannerParams":"position==home_pop|text==Welcome on board"}]}"""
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
    fun theMenusNewsEntryListsTheServersContentAndATapShowsItsText() {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        TrmNews.execute(from)
        val opened = shadowOf(from).nextStartedActivity
        assertEquals(CampaignsActivity::class.java.name, opened.component?.className)
        val campaigns = Robolectric.buildActivity(CampaignsActivity::class.java, opened).setup().get()
        idleUntil { (campaigns.findViewById<RecyclerView>(R.id.campaign_rv).adapter?.itemCount ?: 0) > 0 }
        val list = campaigns.findViewById<RecyclerView>(R.id.campaign_rv)
        // each category's header and its item
        assertEquals(4, list.adapter?.itemCount)
        val row = list.getChildAt(1)
        assertEquals("New summer timetable", row.findViewById<TextView>(R.id.campaign_title_list).text.toString())
        // the list's top slot shows the server's banner
        val top = campaigns.findViewById<android.view.ViewGroup>(R.id.con_main_banner_placeholder_top)
        assertEquals("RE 1 every 30 minutes", top.findViewById<TextView>(R.id.campaign_text_banner)?.text?.toString())

        row.performClick()
        val details = shadowOf(campaigns.application).nextStartedActivity
        assertEquals(CampaignDetailActivity::class.java.name, details.component?.className)
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, details).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("RE 1 runs every 30 minutes.", detail.findViewById<TextView>(R.id.campaign_text_list).text.toString())
    }

    /**
     * One launcher start for both: the app's static drawing cache (GraphicUtils' scratch canvas) outlives Robolectric's
     * reset between two tests of one class, so a second start in this class fails before its first screen.
     */
    @Test
    fun theLaunchersDrawerAndDashboardShowTheServersBannersForTheirSlots() {
        val activity = startLauncher().get()
        idleUntil { activity.drawerManager != null }
        // the start asks for the user's filter under the app's key (my/{apiKey}/filter/{user})
        val filter = Regex("/trm/my/[^/]+/filter/[^/]+")
        idleUntil { asked.any { filter.matches(it) } }
        assertTrue(asked.toString(), asked.any { filter.matches(it) })
        activity.drawerManager!!.drawerLayout.openDrawer(GravityCompat.START)
        idleUntil { activity.findViewById<View>(de.talnolor.android.R.id.trm_nav_banner_placeholder_top) != null }
        val top = activity.findViewById<ViewGroup>(de.talnolor.android.R.id.trm_nav_banner_placeholder_top)
        idleUntil { top.findViewById<TextView>(R.id.campaign_text_banner) != null }
        assertEquals("Free Wi-Fi on board", top.findViewById<TextView>(R.id.campaign_text_banner)?.text?.toString())
        activity.drawerManager!!.drawerLayout.closeDrawer(GravityCompat.START)

        // the more menu's dashboard entry shows its screen: the pop-up slot's banner comes in a dialog
        activity.navigation.showScreen(Dashboard.createScreen(activity), 7)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.campaign_text_banner) != null }
        assertTrue(activity.navigation.currentScreen is DashboardScreen)
        assertEquals("Welcome on board", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.campaign_text_banner)?.text?.toString())
        // and the top slot's banner in the hero, the bottom slot's at the screen's foot
        fun banners(v: View): List<String> = if (v is TextView && v.id == R.id.campaign_text_banner) listOf(v.text.toString())
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { banners(g.getChildAt(it)) } }.orEmpty()
        val dashboard = activity.navigation.currentScreen!!.requireView()
        idleUntil { banners(dashboard).size == 2 }
        assertEquals(setOf("Seats free in coach 3", "Bistro open in coach 5"), banners(dashboard).toSet())
    }

    @Test
    fun theNewsListOffersTheGridOfItsTwoCategoriesAndATileListsThatCategorysContent() {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        TrmNews.execute(from)
        val campaigns = Robolectric.buildActivity(CampaignsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        idleUntil { (campaigns.findViewById<RecyclerView>(R.id.campaign_rv).adapter?.itemCount ?: 0) > 0 }
        try {
            val menu = campaigns.findViewById<Toolbar>(R.id.toolbar).menu
            assertTrue(menu.findItem(R.id.con_menu_grid_button).isVisible)
            menu.performIdentifierAction(R.id.con_menu_grid_button, 0)
            val opened = shadowOf(campaigns).nextStartedActivity
            assertEquals(CampaignsGridActivity::class.java.name, opened.component?.className)
            val gridScreen = Robolectric.buildActivity(CampaignsGridActivity::class.java, opened).setup().get()
            val grid = gridScreen.findViewById<GridView>(R.id.campaign_gv)
            idleUntil { grid.childCount == 2 }
            val tile = grid.getChildAt(1)
            assertEquals("Offers", tile.findViewById<TextView>(R.id.tdb_button_text).text.toString())

            grid.performItemClick(tile, 1, grid.getItemIdAtPosition(1))
            val category = Robolectric.buildActivity(CampaignsActivity::class.java, shadowOf(gridScreen).nextStartedActivity).setup().get()
            val list = category.findViewById<RecyclerView>(R.id.campaign_rv)
            idleUntil { list.childCount > 0 }
            assertEquals(1, list.adapter?.itemCount)
            assertEquals("Half-price coffee", list.getChildAt(0).findViewById<TextView>(R.id.campaign_title_list).text.toString())
        } finally {
            // the grid, once chosen, is what the news entry opens: the other tests start from the list
            LibConst.SETTING_USE_CON_GRID = false
        }
    }
}
