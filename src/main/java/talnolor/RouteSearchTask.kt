/*
 * Checks and prepares a route search for target. validate sends INPUT_EQUIVALENT to the listener
 * when two consecutive named stops share a name, and onReady otherwise. start rejects a missing
 * start or destination in a fixed order. It may then fill in missing ends from a connection that
 * it loads with a blocking call through routeHint. Finally it stores the built request map and its
 * key iterator and calls continueRequests.
 */
package talnolor

import de.talnolor.model.ProblemState

import de.talnolor.model.Connection
import de.talnolor.utils.runBlockingCatchingInterruption

public class RouteSearchTask(
    owner: androidx.fragment.app.g,
    lifecycleProvider: LifecycleProvider,
    navigation: ViewNavigation,
    resultHost: ActivityResultHost,
    component: androidx.fragment.app.l,
    params: MapItem,
    listener: ItemTask.Listener?,
) : ItemTask<TalnolorRequestParams>(owner, lifecycleProvider, navigation, resultHost, component, params, listener) {

    override fun validate() {
        val start = target.start
        // For example, start "A" with vias "B" and "B" sets equivalent at the second via. Null
        // vias, or indexes past the list, keep the previous name, so the stops on either side of
        // them are still compared.
        var name = if (target.startOption == null && start != null) start.getName() else ""
        var equivalent = false
        for (i in 0 until target.viaCount) {
            val via = target.vias.getOrNull(i)
            if (via != null) {
                if (name == via.getName()) equivalent = true
                name = via.getName()
            }
        }

        val destination = target.destination
        // The destination is compared with the last non-null via, or with the start name when
        // there are none.
        if ((destination != null && name == destination.getName()) || equivalent) { // two consecutive stops have the same name
            listener.onError(target, ProblemState.INPUT_EQUIVALENT, null)
            return
        }

        listener.onReady(target)
    }

    override fun start() {
        val start = target.start
        // This combined case is checked first, so a fully empty input reports
        // INPUT_INCOMPLETE_START_TARGET and not INPUT_INCOMPLETE_START. A startOption counts as a
        // start, and a routeHint counts as a target.
        if (start == null && target.startOption == null && target.destination == null && target.routeHint == null) { // neither start nor target given
            listener.onError(target, ProblemState.INPUT_INCOMPLETE_START_TARGET, null)
            return
        }

        if (start == null && target.startOption == null) { // no start
            listener.onError(target, ProblemState.INPUT_INCOMPLETE_START, null)
            return
        }

        val destination = target.destination
        if (destination == null && target.routeHint == null) { // no target
            listener.onError(target, ProblemState.INPUT_INCOMPLETE_TARGET, null)
            return
        }

        var conn: Connection? = null

        // A lookup runs only when an end is missing and routeHint exists. start can still be null
        // here when startOption is set.
        if ((start == null || destination == null) && target.routeHint != null) {
            try {
                val applicationContext = activity.applicationContext
                // The call blocks this thread. Any throwable, including one from getOrThrow, is
                // reported as INPUT_INCOMPLETE and stops start.
                conn = runBlockingCatchingInterruption(RouteSearchCall(applicationContext, target, null)).getOrThrow() as Connection?
            } catch (th: Throwable) {
                // After this error is reported, no requests are built.
                listener.onError(target, ProblemState.INPUT_INCOMPLETE, null)
                return
            }

            if (conn != null) {
                // Only null ends are replaced. If conn is null, target stays unchanged and
                // requests are still built.
                target = target.copy(
                    start = target.start ?: conn.departure().location(),
                    destination = target.destination ?: conn.arrival().location()
                )
            }
        }

        val requests = target.buildRequests(0)
        this.requestMap = requests
        // The iterator is taken from the map just stored, so the keys match requestMap.
        this.keyIterator = requests.keys.iterator()
        continueRequests()
    }
}
