/*
 * A section lambda for MyTripsFragment that emits a column layout node holding one WeightedText
 * toggle. The toggle is bound to the view model's userPaused state and is enabled only while
 * userPaused and notificationsActive are both true. Both values are observed from LiveData, and
 * the setter reference is remembered per view model instance.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import de.talnolor.android.R
import kotlin.reflect.KFunction1

class UnpauseNotificationsSection(val fragment: MyTripsFragment) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as SectionScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // If changed carries no flags for the scope, the composer is asked whether the scope
        // changed, and a flag of 4 or 2 is added.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // When the dirty bits show nothing relevant changed and the composer is skipping, the
        // whole section is skipped.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1888169975)
            val modifier: Modifier = LayoutModifiers.combine(BaseModifiers.section, androidx.compose.foundation.layout.g.a_4)
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start

            // Column layout node
            val measurePolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c.c(modifier, composer)
            val factory = ComposeUiNode.Constructor
            // The node calls below need an applier, so invalidApplier is called first when the
            // applier is null.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On the first composition a new node is created from the factory; later compositions
            // reuse the existing node.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when the stored value differs, which
            // avoids redundant node updates.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                KeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            NodeUpdater.set(composer, ComposeUiNode.SetModifier, materialized)

            // The initial value false keeps both states Boolean until the LiveData emits, so the
            // casts below do not fail on first composition.
            val notificationsActive = LiveDataAdapter.observeAsState(fragment.viewModel.notificationsActive, false, composer, 48)
            val userPaused = LiveDataAdapter.observeAsState(fragment.viewModel.userPaused, false, composer, 48)

            val title = StringResources2.getString(composer, R.string.nxt_my_trips_button_unpause_notifications)

            // For example, userPaused true with notificationsActive false gives a disabled toggle.
            val enabled = (userPaused.value as Boolean) && (notificationsActive.value as Boolean)
            val viewModel = fragment.viewModel
            composer.startReplaceGroup(5004770)
            val viewModelChanged = composer.changedInstance(viewModel)
            var rememberedValue = composer.rememberedValue()
            // The bound reference to setUserPaused is recreated only when the view model instance
            // changes.
            if (viewModelChanged || rememberedValue == Composer.Empty) {
                rememberedValue = viewModel::setUserPaused
                composer.updateRememberedValue(rememberedValue)
            }
            val setUserPaused = rememberedValue as KFunction1<Boolean, Unit>
            composer.endReplaceGroup()
            // The toggle shows userPaused as its checked state, and toggling it calls
            // setUserPaused with the new value.
            WeightedText(
                null,
                title,
                enabled,
                setUserPaused,
                userPaused.value as Boolean,
                composer,
                0,
                1
            )
            // The column node must be closed before its surrounding replace group.
            composer.endNode()
            composer.endReplaceGroup()
        }
        return Unit
    }
}
