/*
 * Turns tracking requests into URL query strings, adds them to an event queue and starts a single
 * low-priority thread running EventDispatchRunnable. The lock guards the started flag, so
 * concurrent callers start at most one thread, and the volatile settings are read across threads
 * without locking. isOnline decides from the active network and dispatchMode whether sending is
 * allowed right now.
 */
package talnolor

import java.util.concurrent.Semaphore

class Dispatcher(eventCache: EventQueue, connectivity: Connectivity, packetFactory: PrefixedKeyFactory, packetSender: TransmissionConfig) {
    val lock: Any = Any()

    val eventCache: EventQueue

    val connectivity: Connectivity

    /**
     * Created with zero permits, so any acquire blocks until some release adds one.
     */
    val dispatchSignal: Semaphore

    val packetFactory: PrefixedKeyFactory

    val packetSender: TransmissionConfig

    @Volatile
    var timeoutMillis: Int = 5000

    @Volatile
    var retryCount: Int = 0

    @Volatile
    var dispatchIntervalMillis: Long = 120000

    @Volatile
    var started: Boolean = false

    @Volatile
    var dispatchMode: DispatchMode = DispatchMode.ALWAYS

    val dispatchRunnable: Runnable = EventDispatchRunnable(0, this)

    val isOnline: Boolean
        get() {
            val networkInfo = this.connectivity.connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                if (networkInfo.isConnected) {
                    // No network or a disconnected one gives false before the mode is checked;
                    // then ordinal 0 always allows sending, ordinal 1 allows it only when the
                    // network type is 1 (ConnectivityManager.TYPE_WIFI), and ordinal 2 never does.
                    return when (dispatchMode.ordinal) {
                        0 -> true
                        1 -> {
                            val activeNetworkInfo = this.connectivity.connectivityManager.activeNetworkInfo
                            val type = when {
                                activeNetworkInfo == null -> Connectivity.NetworkType.NONE
                                activeNetworkInfo.type == 1 -> Connectivity.NetworkType.WIFI
                                else -> Connectivity.NetworkType.MOBILE
                            }
                            type == Connectivity.NetworkType.WIFI
                        }
                        2 -> false
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            return false
        }

    companion object {
        val TAG = TrackerLog.Tags.tag(Dispatcher::class.java)
    }

    init {
        dispatchSignal = Semaphore(0)
        this.eventCache = eventCache
        this.connectivity = connectivity
        this.packetFactory = packetFactory
        this.packetSender = packetSender
        // Only the timeout value held at construction is copied to the sender here.
        packetSender.timeoutMillis = timeoutMillis
    }

    fun enqueueEvent(trackMe: TrackingRequest) {
        val queue = this.eventCache
        // Copies the parameters while holding trackMe's monitor, and the encoding below then works
        // only on that copy.
        val map = synchronized(trackMe) {
            HashMap(trackMe.parameters)
        }
        val builder = StringBuilder(100)
        builder.append('?')
        for ((key, value) in map) {
            builder.append(QueuedEvent.urlEncode(key))
            builder.append('=')
            builder.append(QueuedEvent.urlEncode(value))
            builder.append('&')
        }
        // Drops the trailing '&', so {a=1, b=2} gives "?a=1&b=2&" and then "?a=1&b=2", with pair
        // order following the HashMap; an empty map leaves only "?", which becomes an empty
        // string.
        val query = builder.substring(0, builder.length - 1)
        val event = QueuedEvent(System.currentTimeMillis(), query)
        queue.queue.add(event)
        // An interval of -1 stops enqueueing from starting the dispatcher.
        if (this.dispatchIntervalMillis != -1L) {
            startDispatcher()
        }
    }

    fun startDispatcher(): Boolean {
        synchronized(this.lock) {
            // Returns false once a thread has started, so repeated calls never create a second one
            // while started stays true.
            if (this.started) {
                return false
            }
            this.started = true
            val thread = Thread(this.dispatchRunnable)
            // Priority 1 is Thread.MIN_PRIORITY.
            thread.priority = 1
            thread.name = "Matomo-default-dispatcher"
            thread.start()
        }
        return true
    }
}
