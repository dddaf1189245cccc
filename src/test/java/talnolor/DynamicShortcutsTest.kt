/*
 * Checks that a departures search saved as a shortcut candidate while dynamic shortcuts are off
 * becomes a launcher shortcut once they are on and the launcher activity starts. The config is
 * built around a source that overrides only the shortcut flag.
 */
package talnolor

import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import de.talnolor.main.TalnolorApp
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import haf.ConfigSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** With DYNAMIC_SHORTCUTS_ENABLED, the start publishes the stored departures searches as launcher shortcuts. */
@RunWith(RobolectricTestRunner::class)
class DynamicShortcutsTest {

    @Test
    fun theStartPublishesTheStoredDeparturesSearchAsALauncherShortcut() {
        val app = RuntimeEnvironment.getApplication()
        val file = AppProperties(app)
        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        // Only DYNAMIC_SHORTCUTS_ENABLED is answered from the flag; every other key falls through
        // to the app's properties file with its default.
        fun shortcutsOn(on: Boolean) = TalnolorAppConfig(app, ConfigSource { key, default ->
            if (key == "DYNAMIC_SHORTCUTS_ENABLED") on.toString() else file.getString(key, default) })
        // A departures search stored its station as a shortcut candidate while the shortcuts were off.
        shortcutsOn(false)
        val station = Location(name = "Talnolor Hbf", type = LocationType.STATION, extId = "8000001")
        // The job is invoked with the runBlocking scope, so it finishes before the assertion
        // below.
        runBlocking { ShortcutAddJob(ShortcutRepository(app), JourneyRequestConfig(station))(this) }
        assertEquals(0, shortcuts.dynamicShortcuts.size)

        shortcutsOn(true)
        Robolectric.buildActivity(TalnolorApp::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s with no failure on timeout, so a timeout shows up as the assertion
        // below failing. Each pass runs main looper tasks and clicks away a showing tutorial
        // dialog, which would otherwise hold up the start.
        while (shortcuts.dynamicShortcuts.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as? TutorialDialog)?.takeIf { it.isShowing }
                ?.findViewById<android.view.ViewGroup>(android.R.id.content)?.getChildAt(0)?.performClick()
        }
        assertEquals(listOf("Talnolor Hbf"), shortcuts.dynamicShortcuts.map { it.shortLabel.toString() })
    }
}
