package de.talnolor.app

import androidx.appcompat.app.AppCompatDelegate
import de.talnolor.data.rss.RssRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.ConfigurationFetcher
import talnolor.TalnolorAppConfig

/** The start of the process, as Android runs it: the application class that the manifest names. */
@RunWith(RobolectricTestRunner::class)
class TalnolorApplicationTest {

    @Test
    fun theStartReadsTheConfigurationAndSetsUpTheAppsParts() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TalnolorApplication)

        // The configuration comes from res/raw/haf_config.properties, and the HCI requests follow it.
        val config = TalnolorAppConfig.instance
        assertTrue(config.getBoolean("USE_BOTTOM_NAVIGATION", false))
        val fetcher = ConfigurationFetcher.instance
        assertNotNull(fetcher)
        assertTrue(fetcher!!.configuration.baseUrl.startsWith("http://127.0.0.1:8080/hci"))

        // The news store is open, and the theme setting (none stored: follow the device) was applied.
        assertNotNull(RssRepository.instance)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }
}
