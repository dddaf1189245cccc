package de.talnolor.app.menu

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.Dashboard
import de.talnolor.app.menu.navigationactions.Events
import de.talnolor.app.menu.navigationactions.Favorites
import de.talnolor.app.menu.navigationactions.LiveMap
import de.talnolor.app.menu.navigationactions.MobilityMap
import de.talnolor.app.menu.navigationactions.MyTrain
import de.talnolor.app.menu.navigationactions.NetworkMaps
import de.talnolor.app.menu.navigationactions.TariffSearch
import de.talnolor.app.menu.navigationactions.TrafficNews
import de.talnolor.app.menu.navigationactions.TrainSearch
import de.talnolor.android.TariffSearchActivity
import de.talnolor.main.TalnolorApp
import de.talnolor.main.idleUntil
import de.talnolor.main.startStandIn
import de.talnolor.main.texts
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.shortcuts.ShortcutCandidate
import de.talnolor.shortcuts.ShortcutType
import haf.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import talnolor.ConnectionOverviewFragment
import talnolor.EventOverviewScreen
import talnolor.FavoritesScreen
import talnolor.LineNetworkOverviewScreen
import talnolor.SuggestionFragment
import talnolor.TalnolorRequestParams
import talnolor.TariffSearchFragment
import talnolor.TrainSearchFragment
import talnolor.TutorialDialog
import java.time.Duration

/**
 * The jobs that the launcher opens from an intent (as the app's shortcuts and other apps send them), a
 * deep link or geo link, or the toolbar's "my train" action, and the tariff search's own activity: each lands on its
 * stack and its screen.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherJobsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    @Test
    fun theLaunchersIntentsDeepLinksAndToolbarActionOpenTheirJobs() {
        val controller = Robolectric.buildActivity(
            TalnolorApp::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup()
        val activity = controller.get()
        val end = System.currentTimeMillis() + 20_000
        while (ShadowDialog.getLatestDialog() !is TutorialDialog && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        idle()

        val jobs = listOf(
            "de.talnolor.android.ACTION_SHOW_FAVORITES" to (Favorites to FavoritesScreen::class),
            "de.talnolor.android.ACTION_SHOW_LIVEMAP" to (LiveMap to MapFragment::class),
            "de.talnolor.android.ACTION_SHOW_MOBILITYMAP" to (MobilityMap to MapFragment::class),
            "trafficnews" to (TrafficNews to MapFragment::class),
            "de.talnolor.android.ACTION_SHOW_NETWORKMAPS" to (NetworkMaps to LineNetworkOverviewScreen::class),
        )
        for ((action, job) in jobs) {
            controller.newIntent(Intent(action))
            idle()
            assertSame(action, job.first, activity.navigation.currentStack)
            assertTrue(action, job.second.isInstance(activity.navigation.currentScreen))
        }

        // The events of today, as the journey server's stand-in answers for the whole map (its data's one event).
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        startStandIn("HciServer", "stubs/server/data")
        controller.newIntent(Intent("de.talnolor.android.ACTION_SHOW_EVENTS"))
        idle()
        assertSame(Events, activity.navigation.currentStack)
        assertTrue(activity.navigation.currentScreen is EventOverviewScreen)
        idleUntil { "Hafenfest" in texts(activity) }
        assertTrue(texts(activity).toString(), "Hafenfest" in texts(activity))

        // A deep link to the train search carries the user's train number into the search's input.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("talnolor://trainsearch?input=ICE%20100")))
        idle()
        assertSame(TrainSearch, activity.navigation.currentStack)
        val search = activity.navigation.currentScreen as TrainSearchFragment
        assertEquals("ICE 100", search.viewModel.currentParams.pattern)

        // The toolbar's "my train" action opens the my train stack.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        activity.invalidateOptionsMenu()
        idle()
        val myTrain = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }
            .single { it.title.toString() == activity.getString(R.string.haf_nav_title_mytrain) }
        activity.onOptionsItemSelected(myTrain)
        idle()
        assertSame(MyTrain, activity.navigation.currentStack)

        // A geo link with a place's name, as a map app sends it, opens the trip search with the place as its destination.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("geo:53.54,9.98?q=Hafenfest")))
        idle()
        assertSame(Dashboard, activity.navigation.currentStack)
        val suggestion = activity.navigation.currentScreen as SuggestionFragment
        suggestion.viewModel.destinationText.observeForever {}
        idle()
        assertEquals("Hafenfest", suggestion.viewModel.destinationText.value?.text)

        // A trip's launcher shortcut searches the trip from the current position to its destination.
        val trip = TalnolorRequestParams(null, Location(name = "Talnolor Hbf", type = LocationType.STATION, extId = "8000001"))
        controller.newIntent(ShortcutType.CONNECTION.createIntent(activity, ShortcutCandidate("1", ShortcutType.CONNECTION, "1").apply { payload = trip.toQueryString(0) })!!)
        idle()
        assertSame(Dashboard, activity.navigation.currentStack)
        assertTrue(activity.navigation.currentScreen is ConnectionOverviewFragment)

        // The tariff search, as another app starts it with the user's origin as its filter.
        val tariff = Robolectric.buildActivity(TariffSearchActivity::class.java, Intent("de.talnolor.android.ACTION_TARIFFSEARCH")
            .putExtra("de.talnolor.android.EXTRA_TARIFF_FILTER", "sFltr=Talnolor%20Hbf")).setup().get()
        val started = System.currentTimeMillis() + 20_000
        while (tariff.navigation.currentStack == null && System.currentTimeMillis() < started) { idle(); Thread.sleep(20) }
        assertSame(TariffSearch, tariff.navigation.currentStack)
        assertEquals("Talnolor Hbf", (tariff.navigation.currentScreen as TariffSearchFragment).searchParams.originFilter)
    }
}
