/*
 * Resets the item's placement animation to zero offset and clears its fade-out flag.
 */
package talnolor

public suspend fun LazyItemAnimation.cancelPlacementAnimation() {
    offsetAnimatable.snapTo(IntOffset(0L))
    placementOffset = IntOffset(0L)
    fadingOut = false
}
