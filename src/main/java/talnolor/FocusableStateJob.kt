/*
 * Responds to a focus change by scrolling the given node into view.
 */
package talnolor

suspend fun onFocusStateChange(
    focusState: FocusableNode
) {
    scrollIntoView(focusState, null)
}
