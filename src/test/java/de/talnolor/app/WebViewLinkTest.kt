package de.talnolor.app

import android.content.ComponentName
import android.content.IntentFilter
import android.os.Binder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.main.composeNodes
import de.talnolor.main.idleUntil
import de.talnolor.main.startLauncher
import de.talnolor.main.startStandIn
import de.talnolor.ui.bottomnavigation.BottomNavigationTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talnolor.MoreMenuScreen
import talnolor.NewsFeedItemFragment
import talnolor.NewsFeedListScreen
import talnolor.NewsFeedScreen

/**
 * A link to the in-app web page (talnolor://webview?url=…) in a message, as the launcher reaches one: the
 * journey server's stand-in (stubs/server/data/news.rss) links the full article of its news item "S 2 every
 * 20 minutes" so, and the item's screen shows that link.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewLinkTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIn() = startStandIn("HciServer", "stubs/server/data")
    }

    @Test
    fun aTapOnTheNewsItemsLinkOpensItsPageInTheApp() {
        // A device with a custom tabs browser, which the web page activity binds to as it starts.
        val browser = ComponentName("com.android.chrome", "com.android.chrome.CustomTabsService")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addServiceIfNotPresent(browser)
            addIntentFilterForService(browser, IntentFilter("android.support.customtabs.action.CustomTabsService"))
        }
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(browser, Binder())
        val activity = startLauncher(online = true).get()
        // More → News → the channel → its item.
        val more = activity.getString(R.string.nxt_navigation_bar_button_more)
        idleUntil { activity.findViewById<View>(R.id.main_container) != null }
        activity.findViewById<View>(R.id.main_container).allViews.filterIsInstance<BottomNavigationTab>()
            .single { tab -> tab.allViews.any { it is TextView && it.text == more } }.performClick()
        idleUntil { activity.navigation.currentScreen is MoreMenuScreen }
        composeNodes(activity, merged = true).single {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.nxt_menu_more_tab_button_news_rss) } == true
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // The shown list's row that reads [title].
        fun row(title: String) = (activity.navigation.currentScreen as Fragment).view?.findViewById<RecyclerView>(R.id.news_list_view)
            ?.children?.firstOrNull { it.allViews.any { v -> v is TextView && v.text == title } }
        idleUntil { activity.navigation.currentScreen is NewsFeedListScreen && row("News") != null }
        row("News")!!.performClick()
        idleUntil { activity.navigation.currentScreen is NewsFeedScreen && row("S 2 every 20 minutes") != null }
        row("S 2 every 20 minutes")!!.performClick()
        fun link() = activity.findViewById<TextView>(R.id.news_item_link)
        idleUntil { activity.navigation.currentScreen is NewsFeedItemFragment && !link()?.text.isNullOrEmpty() }

        // A tap on the link, as the text's movement method hands it to the link's span, starts the web page activity.
        val text = link().text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(link())
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)

        // That activity shows its toolbar (the action bar) and loads the link's page.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        assertFalse(page.isFinishing)
        assertTrue(page.findViewById<Toolbar>(R.id.toolbar).isShown && page.supportActionBar!!.isShowing)
        assertEquals("http://127.0.0.1:8080/news", shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
