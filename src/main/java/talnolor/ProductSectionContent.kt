/*
 * Composable section body for a station table filter: a padded column with a large list item
 * showing the view model's title, icon and resolved page text, then a dotted divider. Below these
 * come an "all" toggle driven by allToggle and one toggle per product that has a product mask. A
 * product's toggle is checked when productMaskState.value contains its mask, and each toggle's
 * action is a remembered object built from the fragment and, for products, the product.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.model.BitFlags
import de.talnolor.model.ConnectionUtils
import de.talnolor.utils.get

class ProductSectionContent(
    val viewModel: StationTableFilterFragment,
    val productMaskState: MutableState<BitFlags>
) : Function3<SectionScope, Composer, Int, Unit> {

    override fun invoke(sectionScope: SectionScope, composer: Composer, i: Int) {
        var changed = i
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(sectionScope)) 4 else 2
        }
        // Skips when the flags masked with 0x13 equal 18, that is bit 0 clear and bits 1 and 4
        // set, and the composer allows skipping.
        if ((changed and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Only the scope's slot is kept and forwarded as the first flags of every ToggleItem call.
        val scopeChanged = changed and 0xe
        composer.startReplaceGroup(-1888169975)

        // Column node holding the section header
        val modifier = paddingModifier(Constants.PADDING, androidx.compose.foundation.layout.g.a_4)
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = androidx.compose.ui.c.c(modifier, composer)
        val constructor = ComposeUiNode.Constructor
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        updateNode(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
        updateNode(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
        val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, keyHashSetter)
        }
        updateNode(composer, ComposeUiNode.SetModifier, materializedModifier)

        // pageState is observed and, when non-null, resolved to text inside its own replace group;
        // a null value gives no text.
        val labelsModelState = rememberState(
            viewModel.viewModel.pageState,
            null,
            null,
            composer,
            48,
            2
        )
        val size = ListItemSize.BIG_TITLE
        val title = viewModel.viewModel.title
        val labelsModel = labelsModelState.value as UiText.Resolvable?
        composer.startReplaceGroup(-1316856154)
        val text = labelsModel?.get(composer, 0)
        composer.endReplaceGroup()

        // Title, resolved icon and page text go into a BIG_TITLE list item. endNode then closes
        // the column, so the divider and toggles sit outside it.
        ListItemInteract(
            null,
            size,
            IconResolver.resolve(viewModel.viewModel.icon, composer),
            null,
            title,
            null,
            null,
            text,
            null,
            null,
            ListItemStyle.DEFAULT,
            false,
            null,
            false,
            null,
            null,
            composer,
            48,
            0,
            64361
        )
        composer.endNode()
        composer.endReplaceGroup()

        dotted(DividerStyle.DOTTED, false, composer, 6, 2)

        // allToggle's value, cast to a non-null Boolean, sets the all toggle's checked mark. Its
        // FilterFragmentAction is remembered per fragment instance.
        val toggleAllState = rememberState(
            viewModel.viewModel.allToggle, false, null, composer, 48, 2
        )
        val allText = stringResource(composer, R.string.nxt_dashboard_toggle_button_all)
        val allChecked = toggleAllState.value as Boolean
        composer.startReplaceGroup(5004770)
        val fragmentChanged = composer.changedInstance(viewModel)
        var toggleAllAction = composer.rememberedValue()
        val empty = Composer.Empty
        if (fragmentChanged || toggleAllAction === empty) {
            toggleAllAction = FilterFragmentAction(2, viewModel)
            composer.updateRememberedValue(toggleAllAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onToggleAll = toggleAllAction as (Boolean) -> Unit
        composer.endReplaceGroup()
        sectionScope.ToggleItem(allText, null, allChecked, onToggleAll, composer, scopeChanged, 2)

        // Products whose mask is null are left out, but every iteration still opens and closes the
        // same replace group, so slot positions stay paired with list positions.
        for (product in viewModel.viewModel.products) {
            val mask = ConnectionUtils.productMask(product)
            composer.startReplaceGroup(1363368932)
            if (mask != null) {
                val name = product.text()?.text ?: ""
                val icon = IconResolver.resolve(product.text()?.icon, composer)
                val productMaskValue = productMaskState.value
                val productMask = ConnectionUtils.productMask(product)
                // The mask is looked up again; selection holds only for a non-null mask contained
                // in the current BitFlags. Reading productMaskState.value here makes the section
                // recompose when it changes.
                val selected = productMask != null && productMaskValue.contains(productMask)
                composer.startReplaceGroup(-1633490746)
                // Kotlin's or on Booleans does not short-circuit, so both changedInstance calls
                // run every time and keep the remembered slots in step. A new action is made when
                // either instance differs.
                val actionChanged = composer.changedInstance(viewModel) or composer.changedInstance(product)
                var toggleAction = composer.rememberedValue()
                if (actionChanged || toggleAction === empty) {
                    toggleAction = ProductToggleAction(viewModel, product)
                    composer.updateRememberedValue(toggleAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onToggle = toggleAction as (Boolean) -> Unit
                composer.endReplaceGroup()
                sectionScope.ToggleItem(name, icon, selected, onToggle, composer, scopeChanged, 0)
            }
            composer.endReplaceGroup()
        }
    }
}
