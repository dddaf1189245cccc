/*
 * Emits a column layout node for a level 3 section. If isLoading carries a notice, it shows a
 * MainButton with the notice title and a restart action. Otherwise it shows a horizontally centred
 * IconTextButton for restart. Click actions are cached in the composer's slots and rebuilt only
 * when their inputs change. Every startReplaceGroup and startReusableNode must be matched by an
 * end call on each path.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.g

/** The inner content of a level 3 section. */
internal class SectionLevel3Content2(
    private val onRestartClick: UnaryFunction<NavigationAction4, Unit>,
    private val isLoading: SectionState,
) : TriFunction<SectionScope, Composer, Int, Unit> {
    override fun invoke(scope: SectionScope, uy: Composer, o: Int) {
        // When bits 6 of o are clear, the scope's state is unknown, so 4 (changed) or 2
        // (unchanged) is added. Example: o = 16 with an unchanged scope gives 18.
        val dirty = if (o and 6 == 0) o or (if (uy.changed(scope)) 4 else 2) else o
        // Continuing the example, 18 and 19 equals 18, so a skipping composer jumps past the whole
        // body.
        if (dirty and 19 == 18 && uy.isSkipping()) {
            uy.skipToGroupEnd()
        } else {
            uy.startReplaceGroup(-1888169975)
            val modifier = Modifiers.then(ModifierRoots.base, g.a_4)
            val measurePolicy = ColumnPolicies.measurePolicy(
                Arrangements.top,
                Alignments.Defaults.start,
                uy,
                0
            )
            // The key hash, composition locals and materialized modifier are read before the node
            // is opened, so they can be applied to it below.
            val keyHash = uy.compositeKeyHash()
            val locals = uy.compositionLocals()
            val materialized = androidx.compose.ui.c.c(modifier, uy)
            val factory = ComposeUi.ComposeCallbacks.rootKey
            // Without an applier, no node can be created. invalidApplier is called, then an
            // exception ends composition.
            if (uy.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            // A new node is created while inserting; on recomposition the existing node is reused.
            uy.startReusableNode()
            if (uy.isInserting()) {
                uy.createNode(factory)
            } else {
                uy.useNode()
            }

            Updater.set(uy, ComposeUi.ComposeCallbacks.measurePolicyAction, measurePolicy)
            Updater.set(uy, ComposeUi.ComposeCallbacks.insetsAction, locals)
            val keyHashAction = ComposeUi.ComposeCallbacks.noOpAction
            // The key hash is written only on first insertion or when it differs from the stored
            // value.
            if (uy.isInserting() || uy.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, uy, keyHash, keyHashAction)
            }

            Updater.set(uy, ComposeUi.ComposeCallbacks.modifierAction, materialized)
            // This sentinel marks a slot with nothing remembered yet.
            val empty = Composer.ComposerKeys.empty
            val notice = isLoading.notice
            if (notice != null) {
                uy.startReplaceGroup(2143846061)
                val title = notice.title.resolve(uy, 0)
                uy.startReplaceGroup(-1633490746)
                // A non-short-circuit or is used so both changed checks always run. That keeps the
                // composer's slot reads in the same order on every pass.
                val changed = uy.changed(onRestartClick) or uy.changedInstance(isLoading)
                var action: Any? = uy.rememberedValue()
                if (changed || action === empty) {
                    // The action is rebuilt only when onRestartClick or isLoading changed, or when
                    // nothing was cached yet.
                    action = NavigationResetActionButtonLambda(onRestartClick, isLoading)
                    uy.updateRememberedValue(action)
                }

                uy.endReplaceGroup()
                val content = Content(
                    null,
                    null,
                    null,
                    title,
                    action as NoArgFunction<Unit>,
                    23
                )
                val icon = IconResolver.resolve(uy, de.talnolor.android.nxtcomponents.R.drawable.nxt_reset)
                val label = StringResolver.resolve(
                    uy,
                    com.siemens.live.navigation.ui.nxt.R.string.action_restart_navigation
                )
                // A second cached action is kept for the restart button, keyed only on
                // onRestartClick.
                uy.startReplaceGroup(5004770)
                val restartChanged = uy.changed(onRestartClick)
                var restartAction: Any? = uy.rememberedValue()
                if (restartChanged || restartAction === empty) {
                    restartAction = ActionDispatcher2(2, onRestartClick)
                    uy.updateRememberedValue(restartAction)
                }

                uy.endReplaceGroup()
                ButtonKt.MainButton(
                    null,
                    content,
                    Content(null, icon, null, label, restartAction as NoArgFunction<Unit>, 21),
                    null,
                    uy,
                    576,
                    9
                )
                uy.endReplaceGroup()
            } else {
                // If there is no notice, a single restart button is shown instead of the notice
                // button pair.
                uy.startReplaceGroup(2144628501)
                val alignment = Alignments.Defaults.centerHorizontally
                val element = HorizontalAlignElement(alignment)
                val label = StringResolver.resolve(
                    uy,
                    com.siemens.live.navigation.ui.nxt.R.string.action_restart_navigation
                )
                val icon = IconResolver.resolve(uy, de.talnolor.android.nxtcomponents.R.drawable.nxt_reset)
                uy.startReplaceGroup(5004770)
                val restartChanged = uy.changed(onRestartClick)
                var restartAction: Any? = uy.rememberedValue()
                if (restartChanged || restartAction === empty) {
                    // Caching follows the same rule as in the notice branch: rebuild when
                    // onRestartClick changed or the slot is empty.
                    restartAction = RestartActionDispatcher(1, onRestartClick)
                    uy.updateRememberedValue(restartAction)
                }

                uy.endReplaceGroup()
                IconTextButtonKt.IconTextButton(
                    element,
                    null,
                    null,
                    icon,
                    null,
                    label,
                    null,
                    null,
                    null,
                    0,
                    restartAction as NoArgFunction<Unit>,
                    uy,
                    0,
                    0,
                    982
                )
                uy.endReplaceGroup()
            }

            // This closes the node opened by startReusableNode.
            uy.endNode()
            // This closes the group opened at the start of the body.
            uy.endReplaceGroup()
        }
    }
}
