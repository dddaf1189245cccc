/*
 * Composable body for the shortcuts section. It emits one layout node, whose measure policy comes
 * from LinearLayouts with default arrangement and alignment, and draws a SectionHeadline holding
 * the shortcuts headline string. The Int argument carries change bits for sectionScope, and when
 * these show nothing changed and the composer is skipping, the whole body is skipped. The node is
 * created on insertion and reused afterwards, and its measure policy, composition locals, key hash
 * and modifier are written in that order before the headline.
 */
package talnolor

import androidx.compose.foundation.layout.LayoutModifiers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierMaterializer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import de.talnolor.android.R
import kotlin.Function3
import kotlin.Unit

class ShortcutsSectionContent : Function3<SectionScope, Composer, Int, Unit> {
    override fun invoke(sectionScope: SectionScope, composer: Composer, n: Int) {
        var i: Int = n
        // With bits 1 and 2 both clear, the caller gave no change state for sectionScope, so it is
        // compared here: 4 marks it changed, 2 unchanged.
        if (n and 6 == 0) {
            i = n or if (composer.changed(sectionScope)) 4 else 2
        }
        // Skipping needs bit 0 clear with bits 1 and 4 set: n=16 and an unchanged scope give i=18,
        // which skips if the composer allows; n=17 gives i=19 and never skips.
        if (i and 19 == 18) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        composer.startReplaceGroup(1574374891)
        composer.startReplaceGroup(-1888169975)
        val modifierD: Modifier = ModifierChains.then(BaseModifiers.DEFAULT, LayoutModifiers.DEFAULT)
        val middleTop: MeasurePolicy = LinearLayouts.measurePolicy(Arrangements.DEFAULT, Alignments.Companion.DEFAULT, composer, 0)

        var compositeKeyHashCode: Int = composer.compositeKeyHash
        val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val modifierComposed: Modifier = ModifierMaterializer.materialize(modifierD, composer)
        val constructorFunction = ComposeUiNode.Constructor

        if (composer.applier == null) {
            ComposeErrors.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructorFunction)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, ComposeUiNode.SetMeasurePolicy, middleTop)
        NodeUpdater.set(composer, ComposeUiNode.SetResolvedCompositionLocals, currentCompositionLocalMap)

        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written on insertion, or when the remembered value differs from the
        // current hash.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHashCode) {
            KeyHashUpdater.update(compositeKeyHashCode, composer, compositeKeyHashCode, setCompositeKeyHash)
        }
        NodeUpdater.set(composer, ComposeUiNode.SetModifier, modifierComposed)

        composer.startReplaceGroup(1634401976)
        // Only the headline text is supplied; the other six parameters are passed as null.
        SectionHeadline.draw(
            null,
            ResourceStrings.stringOf(
                composer,
                R.string.nxt_dashboard_headline_shortcuts
            ),
            null,
            null,
            null,
            null,
            null,
            composer,
            0,
            253
        )
        ComposeScopeHelper.finishGroups(composer)
    }
}
