/*
 * Robolectric tests of MainConfig. The first builds it from the app's properties and checks
 * shipped values and that construction sets MainConfig.instance. The second feeds a map-backed
 * ConfigSource with values the settings do not accept and checks the fallbacks.
 */
package de.talnolor.app

import android.app.Application
import haf.ConfigSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import talnolor.AppProperties

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainConfigTest {

    @Test
    fun theShippedConfigurationPointsTheServersAtThisMachine() {
        val config = MainConfig(AppProperties(RuntimeEnvironment.getApplication()))
        assertSame(config, MainConfig.instance)
        assertTrue(config.getString("HCI_URL").startsWith("http://127.0.0.1:"))
        assertTrue(config.getBoolean("USE_BOTTOM_NAVIGATION", false))
        assertEquals("departure", config.getString("MAIN_STACK"))
    }

    @Test
    fun unknownValuesFallBackToTheirDefaults() {
        val values = mapOf(
            "TAKEMETHERE_BAR_POSITION" to "LEFT",
            "SEARCH_METHOD" to "HYBRID",
            "TARIFF_LIST" to "SOMETIMES",
        )
        // Keys missing from the map give the caller's default, so only the three listed keys carry
        // unaccepted values.
        val config = MainConfig(ConfigSource { key, default -> values[key] ?: default })
        // LEFT is not an accepted position, and the value read is 3.
        assertEquals(3, config.takeMeThereBarPosition)
        assertTrue(config.isOfflineSearchEnabled)
        assertEquals(MainConfig.TariffListMode.GROUPED, config.getTariffListMode("TARIFF_LIST", MainConfig.TariffListMode.GROUPED))
        // A key that has no value also falls back to the default that is passed in.
        assertEquals(MainConfig.TariffListMode.GROUPED, config.getTariffListMode("TARIFF_LIST_UNSET", MainConfig.TariffListMode.GROUPED))
        // Nothing in the map turns take-me-there on, so it reads false.
        assertFalse(config.isTakeMeThereEnabled)
    }
}
