/*
 * Draws a translucent highlight over content while it is pressed, focused or hovered.
 * DebugIndication gives each interaction source its own DebugIndicationInstance node. When K1
 * runs, the node launches a coroutine that collects the source's state flow through a
 * DebugIndicationCollector. The collector sets the node's three flags and asks for a redraw, and
 * draw then paints the overlay on top of the content.
 */
package talnolor

import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Ref

class DebugIndication : IndicationNodeProvider {

    override fun createModifierNode(interactionSource: InteractionEvents): DelegatableModifierNode {
        return DebugIndicationInstance(interactionSource)
    }

    override fun equals(other: Any?): Boolean {
        // Equality is by identity and the hash is a constant, so an instance equals only itself;
        // Default is the shared instance.
        return other === this
    }

    override fun hashCode(): Int {
        return -1
    }


    class DebugIndicationInstance(val interactionSource: InteractionEvents) : Modifier.Node(), DrawNode {
        var isPressed = false
        var isFocused = false
        var isHovered = false

        override fun draw(scope: NodeDrawScope) {
            scope.drawContent()
            val drawScope = scope.drawScope
            // Pressed wins over focus and hover, giving 0.3 alpha against 0.1; with no flag set
            // only the content is drawn.
            when {
                isPressed -> {
                    DrawScope.drawRect(scope, Color3.withAlpha(Color3.highlight, 0.3f), 0L, drawScope.getSize(), 0f, null, 122)
                }

                isFocused || isHovered -> {
                    DrawScope.drawRect(scope, Color3.withAlpha(Color3.highlight, 0.1f), 0L, drawScope.getSize(), 0f, null, 122)
                }
            }
        }

        override fun K1() {
            CoroutineLauncher.launch(G1(), null, null, {
                // The counters live in Ref boxes so the collector can change them across
                // emissions; each launch starts them at zero.
                val pressCount = Ref.IntRef()
                val focusCount = Ref.IntRef()
                val hoverCount = Ref.IntRef()
                interactionSource.getStateFlow().collect(
                    DebugIndicationCollector<Any?>(pressCount, focusCount, hoverCount, this@DebugIndicationInstance)
                )
            }, 3)
        }

    }

    companion object {
        @JvmField
        val Default: DebugIndication = DebugIndication()
    }
}
