package talnolor

/**
 * Holds the network map list screen for its adapter: a downloaded map is opened from it.
 */
class ContextMenuHandler(val fragment: LineNetworkOverviewScreen)
