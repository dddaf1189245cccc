package talnolor

/** The screen base under the name that some screens use. */
typealias BaseScreenFragment = EventHost
