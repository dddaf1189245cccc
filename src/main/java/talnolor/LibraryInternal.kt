package talnolor

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The shop library's process-wide state: the listeners that hear of the customer's login and
 * logout.
 */
object LibraryInternal {

    /** Copy-on-write, so listeners may unregister themselves while being notified. */
    @JvmField
    val userListeners = CopyOnWriteArraySet<SessionListener>()

    /** Adds the listener; false when it was registered already. */
    @JvmStatic
    fun registerUserListener(listener: SessionListener): Boolean = userListeners.add(listener)
}
