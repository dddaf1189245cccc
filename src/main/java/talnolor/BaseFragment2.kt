package talnolor

/** The screen base under the name that some screens use. */
typealias BaseFragment2 = EventHost
