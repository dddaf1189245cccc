/*
 * Handles pointer input for a rotating dial through two delegated suspending pointer-input nodes:
 * one detects taps and one detects drags, and both receive every pointer event and cancel. A press
 * stores its position in offsetX and offsetY. A tap launches DialTapJob. Each drag move launches
 * DialDragJob, then calls TimePickers.updateSelection. The end of a drag launches DialDragEndJob.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.DelegatingNode

import kotlin.Unit
import kotlin.jvm.internal.Ref

class ClockDialNode(
    var state: RotatingDial,
    var enabled: Boolean,
    var selectionMode: Int
) : DelegatingNode(), PageLifecycle, ReadOnlyStore, LayoutAwareNode {
    /**
     * Holds the value IntSizeUtils.center returns for the last measured size, not a timestamp, and
     * stays 0 until the first remeasure.
     */
    var lastTime: Long = 0L
    /**
     * Position of the last press, read with offsetY by the drag move handler.
     */
    var offsetX: Float = 0f
    var offsetY: Float = 0f

    val tapNode: PointerInputNode = SuspendingPointerInputNode(null, null, NoInputKeys).also { node ->
        node.pointerInputHandler = { scope: PointerScope ->
            detectTapGestures(scope, onPress = TapPositionUpdater(this), onTap = TapHandler(this))
        }
        // delegate attaches the child node so it is attached and detached along with this node.
        delegate(node)
    }
    val dragNode: PointerInputNode = SuspendingPointerInputNode(null, null, NoInputKeys).also { node ->
        node.pointerInputHandler = { scope: PointerScope ->
            // Drag detection with default start and cancel callbacks; only the end and move callbacks are custom.
            awaitEachGesture(
                scope,
                DragGestureLoop(
                    AlwaysAwaitTouchSlop.INSTANCE,
                    Ref.LongRef(),
                    null,
                    DragStartAdapter(NoOpDragStart.INSTANCE),
                    DragMoveHandler(this),
                    NoOpDragCancel.INSTANCE,
                    DragEndAdapter(DragStartHandler(this)),
                    null
                )
            )
        }
        delegate(node)
    }

    /**
     * Launches DialTapJob with the packed tap offset on the node's coroutine scope and returns
     * without waiting for it.
     */
    private class TapHandler(private val owner: ClockDialNode) : (Offset) -> Unit {
        override fun invoke(offset: Offset) {
            CoroutineBuilders.launch(
                owner.coroutineScope,
                null,
                null,
                DialTapJob(owner, offset.packedValue, null),
                3
            )
        }
    }

    private class TapPositionUpdater(
        private val owner: ClockDialNode
    ) : suspend (PressScope, Offset) -> Unit {
        override suspend fun invoke(scope: PressScope, offset: Offset) {
            owner.offsetX = offset.x
            owner.offsetY = offset.y
        }
    }

    /**
     * Wired in as the drag-end callback through DragEndAdapter, not as the start callback.
     */
    private class DragStartHandler(private val owner: ClockDialNode) : () -> Unit {
        override fun invoke() {
            CoroutineBuilders.launch(
                owner.coroutineScope,
                null,
                null,
                DialDragEndJob(owner, null),
                3
            )
        }
    }

    private class DragMoveHandler(private val owner: ClockDialNode) : (PointerChange, Offset) -> Unit {
        override fun invoke(change: PointerChange, offset: Offset) {
            CoroutineBuilders.launch(
                owner.coroutineScope,
                null,
                null,
                DialDragJob(owner, offset.packedValue, null),
                3
            )
            // Runs in the move callback itself, independent of the launched job; the maximum
            // selector distance is converted to pixels with the layout node's current density.
            TimePickers.updateSelection(
                owner.state,
                owner.offsetX,
                owner.offsetY,
                NodeUtils.requireLayoutNode(owner).density.toPx(TimePickers.SelectorMaxDistance),
                owner.lastTime
            )
        }
    }

    override fun onRemeasured(size: Long) {
        lastTime = IntSizeUtils.center(size)
    }

    override fun onCancelPointerInput() {
        tapNode.onCancelPointerInput()
        dragNode.onCancelPointerInput()
    }

    /**
     * Tap detection receives each event before drag detection in every pass.
     */
    override fun onPointerEvent(event: PointerEvent, eventPass: PointerEventPass, bounds: Long) {
        tapNode.onPointerEvent(event, eventPass, bounds)
        dragNode.onPointerEvent(event, eventPass, bounds)
    }
}
