package de.talnolor.app.menu

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.os.Binder
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.LoyaltyVouchersActivity
import com.siemens.sdk.flow.poi.presentation.standard.PoiActivity
import com.siemens.sdk.flow.trm.CampaignsActivity
import de.talnolor.android.R
import de.talnolor.app.debug.DebugInfoActivity
import de.talnolor.main.TalnolorApp
import de.talnolor.ticketing.web.TicketWebFragment
import de.talnolor.ui.bottomnavigation.BottomNavigationTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import talnolor.AppInfoScreen
import talnolor.DashboardScreen
import talnolor.EventOverviewScreen
import talnolor.LineNetworkOverviewScreen
import talnolor.MoreMenuScreen
import talnolor.NewsFeedListScreen
import talnolor.SettingsFragment
import talnolor.TrainSearchFragment
import talnolor.TutorialDialog
import talnolor.WebViewFragment
import java.time.Duration

/**
 * The more menu as a user reaches it: the launcher's first start (the tutorial, closed by a tap on its
 * page), the bottom bar's "more" tab, its entries (raw/haf_more_menu_config.json) and what a tap on each
 * opens: a screen, a dialog, the system's screen or mail app, or, where the ticket shop's or on-board
 * services' connector is missing, nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class MoreMenuTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The more screen's entries (its clickable rows), each with its text. */
    private fun entries(activity: TalnolorApp): List<SemanticsNode> {
        idle()
        val screen = activity.navigation.currentScreen as MoreMenuScreen
        return views(screen.requireView()).filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) != null }
    }

    private fun SemanticsNode.text() = config[SemanticsProperties.Text].joinToString { it.text }

    private fun tap(activity: TalnolorApp, index: Int) {
        entries(activity)[index].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun theMoreTabListsEveryMenuJobAndEachEntryOpensItsJob() {
        // A debug build, whose app info offers the debug screen, on a device with a custom tabs browser.
        RuntimeEnvironment.getApplication().applicationInfo.flags += ApplicationInfo.FLAG_DEBUGGABLE
        val browser = ComponentName("com.android.chrome", "com.android.chrome.CustomTabsService")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addServiceIfNotPresent(browser)
            addIntentFilterForService(browser, IntentFilter("android.support.customtabs.action.CustomTabsService"))
        }
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(browser, Binder())
        val activity = Robolectric.buildActivity(
            TalnolorApp::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        // The first start shows the tutorial; a tap on its (only) page closes it, then the start ends.
        val end = System.currentTimeMillis() + 20_000
        while (ShadowDialog.getLatestDialog() !is TutorialDialog && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        val tutorial = ShadowDialog.getLatestDialog() as TutorialDialog
        views(tutorial.window!!.decorView).filterIsInstance<ImageView>().single().performClick()
        idle()
        assertFalse(tutorial.isShowing)

        val tabs = views(activity.findViewById(R.id.main_container)).filterIsInstance<BottomNavigationTab>()
        val moreTab = tabs.single { views(it).filterIsInstance<TextView>().any { t -> t.text == activity.getString(R.string.nxt_navigation_bar_button_more) } }
        moreTab.performClick()
        idle()
        // Each entry shows plain words; the profile, help and feedback entries, whose actions share one title,
        // each show their own from the config (titleKey).
        val titles = listOf(
            "Explore", "Train search", "Events", "News", "Network maps",
            "Tickets", "Ticket settings", "On-board news", "Vouchers", "On-board events", "Profile", "Help",
            "Settings", "App info", "What's new", "Tutorial", "Language", "Feedback", "Imprint",
        )
        assertEquals(titles, entries(activity).map { it.text() })

        // The stack entries open their screens above the more screen; back returns to it.
        val screens = mapOf(0 to DashboardScreen::class, 1 to TrainSearchFragment::class, 2 to EventOverviewScreen::class,
            3 to NewsFeedListScreen::class, 4 to LineNetworkOverviewScreen::class, 11 to TicketWebFragment::class,
            12 to SettingsFragment::class, 18 to WebViewFragment::class)
        // Each screen's toolbar: its own title, or hidden (null) where the screen draws its own bar (settings);
        // the dashboard and the help and imprint pages name none, so show their stack's, the more stack's "More".
        val bars = mapOf(0 to "More", 1 to "Train search", 2 to "Events", 3 to "News", 4 to "Network map",
            11 to "More", 12 to null, 18 to "More")
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        val seen = mutableMapOf<Int, String?>()
        for ((index, screen) in screens) {
            // Robolectric's WebView lacks the web pages' dark mode that Android 13's framework claims,
            // so the help page's web view is made as on Android 12.
            if (index == 11) ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
            tap(activity, index)
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
            val shown = activity.navigation.currentScreen!!
            assertTrue("entry $index shows $shown", screen.isInstance(shown))
            seen[index] = when (toolbar.visibility) { View.GONE -> null; View.VISIBLE -> "${toolbar.title}"; else -> "visibility ${toolbar.visibility}" }
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
        }
        assertEquals(bars, seen)
        // The pages open at this machine's addresses (the imprint by its string's name, help by URL_SUPPORT).
        tap(activity, 18)
        assertEquals("http://127.0.0.1:8080/imprint", activity.navigation.currentScreen!!.requireArguments().getString("de.talnolor.nxt.web.Webview.ARG_URL"))
        activity.onBackPressedDispatcher.onBackPressed()

        // Without the ticket shop's connector (and a login module) these do nothing; the on-board entries open theirs.
        val started = (5..10).map { index ->
            tap(activity, index)
            assertTrue(activity.navigation.currentScreen is MoreMenuScreen)
            shadowOf(activity).nextStartedActivity?.component?.className
        }
        assertEquals(listOf(null, null, CampaignsActivity::class.java.name, LoyaltyVouchersActivity::class.java.name,
            PoiActivity::class.java.name, null), started)

        // What's new and the tutorial are dialogs.
        tap(activity, 14)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        tap(activity, 15)
        assertTrue(ShadowDialog.getLatestDialog() is TutorialDialog && ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // Language: the system's language screen for this app; feedback: a mail to the configured address.
        tap(activity, 16)
        assertEquals(Settings.ACTION_APP_LOCALE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        tap(activity, 17)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("feedback@localhost"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        // App info, and the debug screen behind it.
        tap(activity, 13)
        val appInfo = activity.navigation.currentScreen as AppInfoScreen
        idle()
        views(appInfo.requireView()).filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Open Debug screen" } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(DebugInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
