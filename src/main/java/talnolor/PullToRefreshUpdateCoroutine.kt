/*
 * Starts the node's distance animation when it is not refreshing, and its refresh animation
 * otherwise.
 */
package talnolor

suspend inline fun updatePullToRefresh(node: PullToRefreshModifierNode) {
    if (!node.refreshing) {
        node.startDistanceAnimation()
    } else {
        node.startRefreshAnimation()
    }
}
