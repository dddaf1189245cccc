/*
 * Composes one page of search results inside a box layout node whose modifier comes from the given
 * padding provider. The page content is looked up from the search source by key and page number,
 * and SearchResultsPage renders it with the stored callbacks and configuration. Composition of the
 * node is skipped when both arguments are reported unchanged.
 */
package talnolor

import androidx.compose.runtime.Composer

import androidx.compose.ui.materializeModifier

class SearchResultsContent(
    private val state: SearchSource,
    private val searchKey: SearchKey,
    private val onAddressSelected: (Long) -> Unit,
    private val pois: TimeInfo,
    private val availableIconConfigs: Long?,
    private val navigationEvents: Filter,
    private val destinations: Config,
    private val customId: Extras
) : Function4<ModifierProvider, Int, Composer, Int, Unit> {
    override fun invoke(innerPadding: ModifierProvider, page: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller passes no change information for innerPadding, the composer is asked and
        // bit 4 (changed) or 2 (same) is recorded; page uses bits 32 and 16 the same way.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(innerPadding)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(page)) 32 else 16)
        }
        // Skips only when the masked bits equal exactly 146 and the composer allows skipping. For
        // example, changed = 0 with both arguments unchanged gives dirty = 18, and 18 and 0x93 is
        // 18, so the page is composed.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val pageContent = state.pageKey(searchKey, page)
            val modifier = innerPadding.modifier()
            // box layout node that hosts the page
            val measurePolicy = boxMeasurePolicy(ContentAlignment.topStart, false)
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = materializeModifier(modifier, composer)
            val nodeConstructor = UiNode.nodeConstructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created while inserting; otherwise the existing node is reused.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            setNodeValue(composer, UiNode.setMeasurePolicy, measurePolicy)
            setNodeValue(composer, UiNode.setLocalMap, localMap)
            val setCompositeKeyHash = UiNode.setCompositeKeyHash
            // The key hash is written only on insertion or when the remembered value differs.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            setNodeValue(composer, UiNode.setModifier, materialized)
            SearchResultsPage(pageContent, onAddressSelected, pois.time, availableIconConfigs, null, null, navigationEvents, destinations, customId, composer, 221184)
            composer.endNode()
        }
    }
}
