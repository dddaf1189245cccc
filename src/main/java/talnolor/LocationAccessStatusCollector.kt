package talnolor

/** Dispatches a navigation event for each status; a null status gives an event without location access data. */
fun NavigationStatusObserverImpl.locationAccessStatusCollector(): suspend (LocationAccessStatus?) -> Unit = { status ->
    val access = if (status != null) NavigationStatus.LocationAccess(status) else null
    eventDispatcher.dispatch(NavigationEvent.LocationAccessChanged(access))
}
