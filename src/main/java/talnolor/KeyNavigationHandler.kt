/*
 * Turns key events from a real, non-virtual device into selection moves or an activate action. It
 * returns whether the event was handled. Only five key codes are recognised, and each one maps to
 * a fixed navigator index or to activation.
 */
package talnolor

class KeyNavigationHandler(
    val navigator: SelectionListener,
    val actionHolder: VisibilityState,
) : (p19) -> Boolean {
    override fun invoke(p1: p19): Boolean {
        val event = p1.a
        val device = event.device
        // A null device or any failed check falls through to false, and navigator is never called.
        if (device != null && device.supportsSource(513) && !device.isVirtual && KeyEventHelper.getActionType(event) == 2 && event.source != 257) {
            if (EmptyHeaders.matchesKeyCode(19, event)) {
                // Each direction returns navigator's own result, so a selection that fails leaves
                // the event unconsumed.
                return navigator.isSelectedAt(5)
            } else if (EmptyHeaders.matchesKeyCode(20, event)) {
                return navigator.isSelectedAt(6)
            } else if (EmptyHeaders.matchesKeyCode(21, event)) {
                return navigator.isSelectedAt(3)
            } else if (EmptyHeaders.matchesKeyCode(22, event)) {
                return navigator.isSelectedAt(4)
            } else if (EmptyHeaders.matchesKeyCode(23, event)) {
                // When no controller is set, activation is skipped, but the event still counts as
                // handled.
                actionHolder.controller?.activate()
                return true
            }
        }
        return false
    }
}
