/*
 * Holds observable state for the dragged item, drop target, scroll job and overlay item, along
 * with scalar values for the x and y drag offsets and the auto-scroll speed. It also holds the
 * callbacks that report a move and the end of a drag. Every field starts as null, empty or zero.
 */
package talnolor

/**
 * Drag state of a reorderable list.
 */
internal class ReorderState(
    val scope: CoroutineScope2,
    val hapticFeedback: HapticFeedbackHandler,
    val onMove: TwoArgFunction<Int, Int, Unit>,
    val onFinish: NoArgFunction<Unit>
) {
    var coordinateSpace: CoordinateSpace? = null
    var scopeWrapper: CoroutineScopeWrapper? = null
    val itemBounds = ItemBounds()
    /**
     * A LinkedHashMap returns entries in insertion order when iterated.
     */
    val itemOffsets = LinkedHashMap<Any, Any>()
    val draggingItem = StateFactory2.mutableStateOf<Any?>(null)
    val dragOffsetX = ScaleValue(0f)
    val dropTarget = StateFactory2.mutableStateOf<Any?>(null)
    val dragOffsetY = ScaleValue(0f)
    val autoScrollSpeed = ScaleValue(0f)
    val scrollJob = StateFactory2.mutableStateOf<Any?>(null)
    val overlayItem = StateFactory2.mutableStateOf<Any?>(null)
}
