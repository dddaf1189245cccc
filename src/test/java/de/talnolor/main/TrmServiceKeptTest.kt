package de.talnolor.main

import android.content.Intent
import android.os.Looper
import android.view.View
import de.talnolor.android.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import talnolor.TrmNoOpService
import talnolor.TrmServiceHolder
import talnolor.TutorialDialog

/** The on-board services' service that the application started outlives the launcher's start and its main layout. */
@RunWith(RobolectricTestRunner::class)
class TrmServiceKeptTest {

    @Test
    fun theLauncherKeepsTheStartedServiceWhenItHidesTheBannerContainers() {
        val service = TrmNoOpService()
        TrmServiceHolder.service = service
        val activity = Robolectric.buildActivity(
            TalnolorApp::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        // the first start's tutorial: a tap on its page closes it, then the main layout comes
        val end = System.currentTimeMillis() + 20_000
        while (ShadowDialog.getLatestDialog() !is TutorialDialog && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        while (activity.findViewById<View>(R.id.main_container) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(service, TrmServiceHolder.service)
    }
}
