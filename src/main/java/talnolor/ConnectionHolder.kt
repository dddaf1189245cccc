/*
 * Mirrors a CloseableScreen's expanded flag. ON_CHANGE closes the screen only when that flag is
 * set.
 */
package talnolor

class ConnectionHolder(val holder: CloseableScreen) : ExpandableState {
    override val isExpanded: Boolean
        get() = holder.state.expanded

    companion object {
        @JvmField
        val ON_CHANGE: (ConnectionHolder) -> Unit =
            { if (it.isExpanded) it.holder.close() }
    }
}
