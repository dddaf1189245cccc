/*
 * Renders a route countdown and an overlay inside a single layout node that uses the supplied
 * modifier and a top-start box policy. Composition calls invoke with that modifier, and the
 * constructor arguments are passed through to the two children unchanged. The method either skips
 * the whole group or creates or reuses the node, updates its policy, locals, key hash and
 * modifier, emits the countdown and then the overlay, and closes the node.
 */
package talnolor

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class InsetBitmapContent(
    private val mapState: GeoState,
    private val mapConfig: MapConfig2,
    private val routeData: RouteData,
    private val themeSettings: LogoState,
    private val subtitle: Bitmap,
    private val co: OfferSource,
    private val onTap: () -> Unit,
    private val removeScreen: OverlayHandle,
    private val skipButton: () -> Unit
) : Function3<Modifier, Composer, Int, Unit> {
    override fun invoke(insetConsumingModifier: Modifier, composer: Composer, changed: Int) {
        var currentComposer: Composer = composer

        var dirty = changed
        // If the caller has not flagged the modifier's change state, ask the composer. A changed
        // modifier gives 4 and an unchanged one gives 2, and the caller's own bits are merged in.
        if (((changed and 6) == 0)) {
            dirty = if ((currentComposer.changed(insetConsumingModifier))) 4 else 2
            dirty = dirty or changed
        }
        // The body is skipped only when the masked flags equal 18 and the composer is skipping.
        // For example, changed=16 with an unchanged modifier gives dirty=18, so the group is
        // skipped.
        if (!((dirty and 19) == 18 && currentComposer.skipping)) {
            val modifier = insetConsumingModifier.then(androidx.compose.foundation.layout.g.c)
            val arrangement = BoxLayoutUtils.Box(ContentAlignment.Companion.topStart, false)
            val compositeKeyHash = currentComposer.compositeKeyHash
            val map = currentComposer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c.c(modifier, currentComposer)
            val constructor = UiNodeSetters.Companion.constructor
            if (currentComposer.applier == null) {
                ComposeNodeErrors.invalidApplier()
            }
            // Starting the node here must be matched by endNode below. A new node is created while
            // inserting; otherwise the existing node is reused.
            currentComposer.startReusableNode()
            if ((currentComposer.inserting)) {
                currentComposer.createNode(constructor)
            } else {
                currentComposer.useNode()
            }
            NodeUpdater.set(currentComposer, UiNodeSetters.Companion.setMeasurePolicy, arrangement)
            NodeUpdater.set(currentComposer, UiNodeSetters.Companion.setCompositionLocals, map)
            val setCompositeKeyHash = UiNodeSetters.Companion.setCompositeKeyHash
            // The key hash is only pushed to the node when it is new or has changed
            if (currentComposer.inserting || currentComposer.rememberedValue() != compositeKeyHash) {
                KeyHashUpdater.update(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
            }
            NodeUpdater.set(currentComposer, UiNodeSetters.Companion.setModifier, materialized)
            RouteContentRenderer.renderCountdown(
                mapState,
                mapConfig,
                routeData,
                themeSettings,
                subtitle,
                co,
                onTap,
                currentComposer,
                0
            )
            // The overlay is emitted after the countdown, so it becomes the node's second child.
            removeScreen.drawOverlay(skipButton, currentComposer, 0)
            currentComposer.endNode()
        } else {
            currentComposer.skipToGroupEnd()
        }
    }
}
