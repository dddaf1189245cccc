package talnolor

/** The holder of the context that the application attached; one class with ContextHolder. */
typealias AppContextHolder = ContextHolder
