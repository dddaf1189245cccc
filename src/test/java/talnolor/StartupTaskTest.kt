/*
 * Checks the order StartupTask keeps on a ComposeBaseActivity host under Robolectric. A recording
 * subclass appends to a shared log: run is logged on start, in call order, even before the
 * activity is started, while the suspending execute waits until the activity is started and until
 * its dependency has executed. The test compares the log after each main looper idle.
 */
package talnolor

import android.app.Application
import android.os.Bundle
import android.os.Looper
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupTaskTest {

    /**
     * The theme is set before super.onCreate so the base activity is created with an AppCompat
     * theme.
     */
    class HostActivity : ComposeBaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Both tasks write into the same log; execute yields before logging, so its entry comes only
     * once the coroutine resumes.
     */
    private class RecordingTask(
        activity: ComposeBaseActivity,
        private val name: String,
        private val log: MutableList<String>,
    ) : StartupTask(activity) {
        override fun run() {
            log.add("run $name")
        }

        override suspend fun execute() {
            yield()
            log.add("execute $name")
        }
    }

    @Test
    fun aTaskWorksOnlyOnceTheActivityIsStartedAndItsDependencyIsDone() {
        // create() alone leaves the activity created but not started, where execute must not run
        // yet.
        val controller = Robolectric.buildActivity(HostActivity::class.java).create()
        val log = mutableListOf<String>()
        val first = RecordingTask(controller.get(), "first", log)
        val second = RecordingTask(controller.get(), "second", log)
        // second depends on first yet is started before it, showing that the dependency orders
        // execute and not run.
        second.addDependency(first)

        second.start()
        first.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("run second", "run first"), log)

        // Once started, first executes and only then second, though second was started earlier.
        controller.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("run second", "run first", "execute first", "execute second"), log)
    }
}
