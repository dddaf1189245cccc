package talnolor

/**
 * A failure that the ticket shop library reports to its caller; `MobileShopConnector` runs its
 * per-backend tasks so that this failure ends only the task that raised it.
 */
open class LibraryException(message: String) : RuntimeException(message)
