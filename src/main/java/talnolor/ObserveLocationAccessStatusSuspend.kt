package talnolor

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that collects the location access statuses and forwards each of them. */
fun NavigationStatusObserverImpl.locationAccessStatusObservation(): suspend CoroutineScope.() -> Unit = {
    val observer = this@locationAccessStatusObservation
    FlowCollection.collectAll(
        observer.locationAccessStatusChecker.statusFlow(),
        observer.locationAccessStatusCollector()
    )
}
