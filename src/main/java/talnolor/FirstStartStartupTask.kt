package talnolor

/**
 * A task of MainActivityBase's start, told whether this is the app's first start. The tree holds
 * no work for it, so it runs [StartupTask]'s default and only keeps its place in the chain.
 */
class FirstStartStartupTask(activity: ComposeBaseActivity, val firstStart: Boolean) : StartupTask(activity)
