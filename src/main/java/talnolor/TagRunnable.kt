package talnolor

/**
 * Marks the navigation stack of the given tag as the active entry of the main activity's menus:
 * the side drawer's item and the bottom navigation's item. The activity runs it on the UI thread
 * whenever its top stack changes. The first argument is the caller's (its kind) and is not used.
 */
class TagRunnable(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val activity: MainActivityBase,
    private val tag: String
) : Runnable {
    override fun run() {
        activity.drawerManager?.setActiveItem(tag)
        activity.bottomMenuProvider?.onItemSelected(activity, tag)
    }
}
