package talnolor

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

abstract class StartupTask(
    val activity: ComposeBaseActivity,
) {

    val dependencies = ArrayList<StartupTask>()

    /**
     * Started lazily. Once the activity is at least started, waits for all dependencies
     * and then runs [execute].
     */
    val job: Job = activity.lifecycleScope.launch(start = CoroutineStart.LAZY) {
        // withStarted takes a non-suspending block, so the inner launch is what allows the
        // suspending join and execute. Joining a lazy dependency job starts it.
        activity.lifecycle.withStarted {
            launch {
                dependencies.map { it.job }.joinAll()
                execute()
            }
        }.join()
    }

    /**
     * Runs the task's synchronous part at once and then starts [job].
     */
    fun start() {
        run()
        job.start()
    }

    fun addDependency(dependency: StartupTask) {
        dependencies.add(dependency)
    }

    open suspend fun execute() {

    }

    open fun run() {

    }
}
