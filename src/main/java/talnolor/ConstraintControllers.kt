/*
 * Builds the list of constraint controllers from trackers and merges state flows into one.
 * CombinedConstraintsFlow emits whenever any input flow emits. It picks the first state that is
 * not dk2.a.a, or dk2.a.a when every state is. ControllerNameMapper maps a controller to its
 * class's simple name.
 */
package talnolor

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

object ControllerNameMapper : (oj2<*>) -> String {
    override fun invoke(controller: oj2<*>): String {
        return controller::class.java.simpleName
    }
}

class CombinedConstraintsFlow(val flows: Array<Flow<dk2>>) :
    Flow<dk2> {

    override suspend fun collect(collector: FlowCollector<dk2>) {
        // Example: states [dk2.a.a, X, Y] give X. Combine only emits after every flow has emitted
        // at least once.
        combine(*flows) { states ->
            states.firstOrNull { state -> state != dk2.a.a } ?: dk2.a.a
        }.collect(collector)
    }
}

class ConstraintControllers(trackers: r0i) {
    /**
     * Controllers for all constraints; the connectivity controller is only added on API 28 and later.
     */
    val controllers = ArrayList<oj2<*>>(
        listOfNotNull(
            qd0(trackers.b),
            td0(trackers.c),
            z9g(trackers.e),
            h6c(trackers.d),
            l9c(trackers.d),
            l8c(trackers.d),
            t7c(trackers.d),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                w8c(trackers.a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            } else {
                // listOfNotNull drops this null, so below API 28 the list holds seven controllers
                // instead of eight.
                null
            }
        )
    )
}
