package talnolor

/** The base of the app's view models: the lifecycle library's ViewModel under the app's name. */
typealias BaseViewModel = androidx.lifecycle.ViewModel
