package talnolor

/**
 * A task of MainActivityBase's start. The tree holds no work for it, so it runs
 * [StartupTask]'s default and only keeps its place among the other tasks' dependencies.
 */
class RemoteConfigStartupTask(activity: ComposeBaseActivity) : StartupTask(activity)
