/*
 * Renders a trip card body as a composable function object. When the composer asks for the body to
 * run, it emits one layout node. That node's measure policy is built from the trip model,
 * callback, style, colours, density and index. It then asks CardHelper to draw selection handles,
 * and a cursor handle when the cursor shows on a compact, non-expanded card. The node is fully set
 * up and ended before any handle composables run.
 */
package talnolor

import androidx.compose.ui.Modifier

class ComposableContent3(
    private val cardState: CardState,
    private val tripModel: VisibilityState,
    private val compact: Boolean,
    private val expanded: Boolean,
    private val onChange: (TextLayoutResult) -> Unit,
    private val style: ConnectionSearchState,
    private val colors: ColorScheme,
    private val typography: Density,
    private val index: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, intValue: Int) {
        // The body is skipped, and its group closed, unless the composer decides from the low bits
        // of intValue that it must run.
        if (!composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
            composer.skipToGroupEnd()
            return
        }
        val content = TripCardContent(tripModel, onChange, style, colors, typography, index)
        val modifier = Modifier
        val localContext = composer.compositeKeyHash
        val context = composer.currentCompositionLocalMap
        val clipboard = androidx.compose.ui.c.c(
            modifier,
            composer
        )
        val factory = ComposeNodes.rootKey
        // Emits a leaf layout node, then the handle composables after it
        if (composer.applier == null) {
            ComposeRuntimeCheck.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, ComposeNodes.measurePolicySetter, content)
        Updater.set(composer, ComposeNodes.cardState, context)
        val mDelegate = ComposeNodes.groupKey
        // The composite key hash is written only on first insertion or when the remembered value
        // differs, so a reused node is not updated for nothing.
        if (composer.inserting || composer.rememberedValue() != localContext) {
            ComposeCompositionGroup.updateCompositeKeyHash(localContext, composer, localContext, mDelegate)
        }
        Updater.set(composer, ComposeNodes.modifierAction, clipboard)
        composer.endNode()
        val availableWindowWidthInDp = tripModel.visibilityKind
        val startOffset =
            availableWindowWidthInDp != VisibilityKind.None && tripModel.layoutCoordinates != null
        // Handles show only when visibility is not None, coordinates exist and are attached, and
        // the card is compact; the `!!` runs only after startOffset has checked for null.
        val handlesVisible = startOffset && tripModel.layoutCoordinates!!.isAttached && compact
        val masterNodeKeyPath = cardState
        CardHelper.drawSelectionHandles(masterNodeKeyPath, handlesVisible, composer, 0)
        if (tripModel.visibilityKind == VisibilityKind.Cursor
            && !expanded && compact
        ) {
            // Both branches open and close a replace group, so the group structure stays matched
            // whichever branch runs on a later recomposition.
            composer.startReplaceGroup(-7167858)
            CardHelper.drawCursorHandle(masterNodeKeyPath, composer, 0)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-7090978)
            composer.endReplaceGroup()
        }

    }
}
