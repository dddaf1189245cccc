package talnolor

/**
 * One start of [MainActivityBase]: what kind of start it is, and the tasks that it runs.
 */
class StartupTaskRunner(
    val activity: MainActivityBase,
    val options: MainActivityBase.StartupOptions,
) {
    var coldStart = false
    var firstStart = false
    var versionChanged = false
    val tasks = ArrayList<StartupTask>()
}
