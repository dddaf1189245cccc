/*
 * Puts a no-op service into TrmServiceHolder, starts the launcher and idles the main looper until
 * its main layout exists. It then checks that the holder still holds that very instance.
 * assertSame compares identity, so even a replacement by another TrmNoOpService fails.
 */
package de.talnolor.main

import android.os.Looper
import android.view.View
import de.talnolor.android.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talnolor.TrmNoOpService
import talnolor.TrmServiceHolder

/** The on-board services' service that the application started outlives the launcher's start and its main layout. */
@RunWith(RobolectricTestRunner::class)
class TrmServiceKeptTest {

    @Test
    fun theLauncherKeepsTheStartedServiceWhenItHidesTheBannerContainers() {
        val service = TrmNoOpService()
        TrmServiceHolder.service = service
        val activity = startLauncher().get()
        // The wait is capped at 20 seconds, and the assertion runs whether or not main_container
        // appeared.
        val end = System.currentTimeMillis() + 20_000
        while (activity.findViewById<View>(R.id.main_container) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(service, TrmServiceHolder.service)
    }
}
