package talnolor

import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Modifier node that draws ripples for press interactions and a state layer for other interactions.
 */
abstract class AbstractRippleNode(
    val interactionSource: InteractionSource,
    val bounded: Boolean,
    val radius: Dp,
    val color: ColorProducer,
    val colorProducer: () -> RippleAlpha
) : Modifier.Node(), CompositionLocalConsumerModifierNode, DrawModifierNode, LayoutAwareModifierNode {
    /**
     * Optional state layer that draws the states of interactions other than presses.
     */
    var indicationLayer: RippleStateLayer? = null
    /**
     * Ripple radius in pixels, set on each remeasure.
     */
    var rippleSize: Float = 0.0f

    /**
     * The size of this node, updated on each remeasure.
     */
    var size: Size = Size.Zero

    /**
     * false until the first remeasure provides a size.
     */
    var hasValidSize = false

    /**
     * Press interactions received before a size was known; handled on the next remeasure.
     */
    val pendingInteractions = MutableObjectList<PressInteraction>()

    /**
     * Redraws are requested explicitly through invalidateDraw when a ripple or the state layer
     * changes.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun ContentDrawScope.draw() {
        drawContent()
        indicationLayer?.drawRipple(this, rippleSize, color())
        // Press ripples are drawn by the platform host view of the view-based subclass
        val node = this@AbstractRippleNode as ViewBasedRippleNode
        val canvas = drawContext.canvas
        node.rippleHostView?.apply {
            // Reapplied on every draw so that changes to size, radius, color or alpha take effect.
            setRippleProperties(node.size, node.rippleSize.roundToInt(), node.color(), node.colorProducer().pressedAlpha)
            draw(canvas.nativeCanvas)
        }
    }

    /**
     * Starts collecting the interactions of [interactionSource].
     */
    override fun onAttach() {
        // Collection runs in the node's coroutineScope, so it stops when the node is detached.
        coroutineScope.launch {
            interactionSource.interactions.collect(InteractionCollector(this@AbstractRippleNode, this))
        }
    }

    override fun onRemeasured(size: IntSize) {
        // Now that the size is known, handle the press interactions that arrived before it.
        hasValidSize = true
        val density = requireLayoutNode().density
        this.size = size.toSize()
        val newRadius = radius
        // An unspecified Dp is NaN. It means the end radius is derived from the size and bounded.
        // Otherwise the Dp is converted, e.g. 20.dp at density 2 gives 40 px.
        rippleSize = if (newRadius.value.isNaN()) getRippleEndRadius(density, bounded, this.size) else with(density) { newRadius.toPx() }
        // Handled in arrival order, then cleared so each is handled only once.
        pendingInteractions.forEach { interaction ->
            handleInteraction(interaction)
        }
        pendingInteractions.clear()
    }

    fun handleInteraction(interaction: PressInteraction) {
        when (interaction) {
            is PressInteraction.Press -> {
                val size2 = size
                val radius2 = rippleSize
                val x = this as ViewBasedRippleNode
                // The container is created on the first press from the nearest ViewGroup of the
                // hosting view, then reused.
                val rippleContainer = x.rippleContainer
                    ?: createRippleContainer(findNearestViewGroup(x.currentValueOf(LocalView)))
                        .also { x.rippleContainer = it }
                val rippleHostView =
                    rippleContainer.getRippleHostView(x)
                rippleHostView.addRipple(
                    interaction, x.bounded, size2, radius2.roundToInt(),
                    x.color(), x.colorProducer().pressedAlpha
                ) { x.invalidateDraw() }
                x.rippleHostView = rippleHostView
                x.invalidateDraw()
            }
            is PressInteraction.Release -> {
                (this as ViewBasedRippleNode).rippleHostView?.apply { setRippleState(false) }
            }
            is PressInteraction.Cancel -> {
                (this as ViewBasedRippleNode).rippleHostView?.apply { setRippleState(false) }
            }
        }
    }

    class InteractionCollector(
        val node: AbstractRippleNode,
        val scope: CoroutineScope
    ) : FlowCollector<Interaction> {
        override suspend fun emit(interaction: Interaction) {
            when (interaction) {
                is PressInteraction -> {
                    if (node.hasValidSize) {
                        // We have size, process the interaction
                        node.handleInteraction(interaction)
                    } else {
                        // No size yet, add the interaction to the pending list so we can process it
                        // later.
                        node.pendingInteractions.add(interaction)
                    }
                }
                else -> {
                    // Other interactions are drawn by the state layer.
                    var indicationLayer = node.indicationLayer
                    if (indicationLayer == null) {
                        // Lazily create the component.
                        indicationLayer = RippleStateLayer(node.colorProducer, node.bounded)
                            .also {
                                node.invalidateDraw()
                                node.indicationLayer = it
                            }
                    }
                    // The scope lets the state layer run its own animations.
                    indicationLayer.handleInteraction(interaction, scope)
                }
            }
        }
    }
}
