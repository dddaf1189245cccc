package talnolor

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Shows a platform magnifier at a root-relative center and refreshes its content on the frame
 * after each draw.
 */
internal class MagnifierNode(
    private var sourceCenter: SwitchableLambda,
    private var onSizeChanged: ((DpSize) -> Unit)?,
    private var cornerRadius: Float,
    private var clipToBounds: Boolean,
    private var size: Long,
    private var elevation: Float,
    private var zoom: Float,
    private var clipping: Boolean,
    private var platformStyle: PlatformStyle,
) : Modifier.Node(), UfcHandler, DrawModifierNode,
    PointerInputHandler2, CloseableScreen {
    // the source center in root coordinates, exposed through semantics
    private var centerOffset = Offset
        .Unspecified

    // Updated from accept once the node has been positioned; may still be null before that.
    private val containingUfcCoordinates = mutableStateOf<LayoutCoordinates?>(
        value = null,
        policy = neverEqualPolicy()
    )

    // Derived from containingUfcCoordinates: the position of those coordinates in the root.
    private var derivedCenter: State<Offset>? = null

    // null to force a size update the first time through. This lets us send the
    // initial size to onSizeChanged.
    private var lastSize: IntSize? = null

    // used to wake up the magnifier rendering job
    private var job: Channel<Unit>? = null

    // We pass the view that this magnifier is attached to into the platform implementation. We
    // store it here once we can access it so we don't have to extract it from composition local
    // access every time we want to create a magnifier.
    private var anchorView: View? = null
    private var density: Density? = null
    private var magnifier: MagnifierHandle? = null

    override fun onAttach() {
        runUpdateCenter()

        // we use UNDISPATCHED so it immediately suspends waiting for a update.
        job = Channel()
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Nothing renders until the first draw sends a signal.
            job?.receive()

            while (true) {
                // Only render the magnifier if there is an active magnifier.
                if (magnifier != null) {
                    // this suspends until the next frame is ready.
                    withFrameNanos { }
                    // Safe call, because onDetach may clear the magnifier while the frame is
                    // awaited.
                    magnifier?.updateContent()
                }

                // Suspend the magnifier render until we receive another signal from draw, so the
                // content is only updated while there is an active magnifier.
                job?.receive()
            }
        }
    }

    override fun runUpdateCenter() {
        ComposeViewHelper.runOnComposeView(this) {
            updateCenter()
        }
    }

    override fun onDetach() {
        // Dismissed before being cleared so the platform magnifier does not stay on screen. After
        // that the render loop stops updating content.
        magnifier?.dismiss()
        magnifier = null
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        // Channel() is a rendezvous channel, so trySend only succeeds while the loop waits in
        // receive. Draws made during a render are dropped, and drawing never suspends.
        job?.trySend(Unit)
    }

    private fun currentSize(): Offset {
        if (derivedCenter == null) {
            // Created once and then cached. The coordinates state uses neverEqualPolicy, so each
            // accept recomputes the root position even when the coordinates object is the same.
            derivedCenter = derivedStateOf {
                containingUfcCoordinates.value?.localToRoot(Offset.Zero) ?: Offset.Unspecified
            }
        }
        return derivedCenter?.value ?: Offset.Unspecified
    }

    private fun createMagnifier() {
        magnifier?.dismiss()

        // The view and density are looked up once and reused for later magnifiers.
        val anchorView = anchorView ?: NodeViews.getViewOf(this)
        this@MagnifierNode.anchorView = anchorView
        val density = density ?: NodeLayouts.layoutNodeOf(this).density.also {
            density = it
        }

        magnifier = platformStyle.create(
            anchorView,
            clipToBounds,
            size,
            elevation,
            zoom,
            clipping,
            density,
            cornerRadius,
        )

        // Reports the new magnifier's size if it differs from the last one reported.
        updateSize()
    }

    /** Asks [sourceCenter] for the center to follow and updates the magnifier. */
    private fun updateCenter() {
        val density = density ?: NodeLayouts.layoutNodeOf(this).density.also {
            density = it
        }

        val center = sourceCenter.invoke(
            density
        )
        if (center.isSpecified && currentSize().isSpecified) {
            // only update the magnifier if both the source center and the position in the root
            // are specified.
            this@MagnifierNode.centerOffset = currentSize() + center
            if (magnifier == null) {
                createMagnifier()
            }
            magnifier?.update(
                cornerRadius,
                centerOffset,
                Offset.Unspecified
            )
            updateSize()
        } else {
            // if either of them is unspecified, we dismiss the magnifier.
            centerOffset = Offset.Unspecified
            magnifier?.dismiss()
        }
    }

    private fun updateSize() {
        val magnifier = magnifier ?: return
        val density = this@MagnifierNode.density ?: return
        val magnifierSize = magnifier.size()
        if (lastSize?.packedValue != magnifierSize) {
            // If the last size was null or different, notify the new size.
            onSizeChanged?.invoke(density.toDpSize(IntSize(magnifierSize).toSize()))
            lastSize = IntSize(magnifierSize)
        }
    }

    override fun accept(ufc: NodeCoordinator) {
        containingUfcCoordinates.value = ufc
    }

    override fun onPointerEvent(pointerEvent: PointerEvent) {
        // The lambda reads centerOffset only when it is queried, so readers get the latest value
        // instead of the value at event time.
        pointerEvent.set(MagnifierSupport.magnifierPositionKey) {
            centerOffset
        }
    }
}
