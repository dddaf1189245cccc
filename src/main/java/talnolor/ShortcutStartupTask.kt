package talnolor

/**
 * A task of MainActivityBase's start: brings the launcher's dynamic shortcuts in line with the
 * configuration ([ShortcutConfigUpdateTask]).
 */
class ShortcutStartupTask(activity: ComposeBaseActivity) : StartupTask(activity) {

    override suspend fun execute() {
        ShortcutConfigUpdateTask(activity, ShortcutRepository(activity).db).execute()
    }
}
