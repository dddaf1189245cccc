/*
 * Hosts a subcomposing layout node inside a composition. contentSlot keeps one
 * SubcomposeMeasureHolder in remembered state across recompositions and resolves the default
 * modifier. It then hands the holder, modifier and measure policy to contentSlotLayout.
 * contentSlotLayout creates the node on first insertion or reuses it, then pushes the holder,
 * context, measure policy, local map, modifier and key hash into it. Each function builds a dirty
 * mask of per-argument change bits to decide whether its body may be skipped, and afterwards
 * installs a block that calls it again with the same arguments.
 */
package talnolor

import androidx.compose.ui.Modifier

object ContentSlots {

    @JvmField
    val reusedSlotId: Any = object {
        override fun toString(): String {
            return "ReusedSlotId"
        }
    }

    @JvmStatic
    fun contentSlot(
        modifier: Modifier,
        measurePolicy: (SlotMeasureScope, LayoutConstraints) -> MeasureOutcome,
        composer: SlotComposer,
        changed: Int,
        defaults: Int
    ) {
        var slotModifier = modifier
        val restartComposer = composer.startRestartGroup(-1298353104)
        // bit flags recording which arguments changed since the last composition
        val modifierDefaulted = defaults and 1
        // Each argument owns two bits, where 4 means changed and 2 means unchanged; bit 0 is
        // passed to shouldExecute on its own.
        var dirty: Int
        if (modifierDefaulted != 0) {
            // A defaulted modifier gets both of its bits set, so it is not compared with the
            // previous one.
            dirty = changed or 6
        } else if ((changed and 6) == 0) {
            dirty = (if (restartComposer.changed(slotModifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The policy bits sit at 0x30 and are only checked when the caller left them zero.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (restartComposer.changedInstance(measurePolicy)) 32 else 16
        }
        // With the modifier and the policy both unchanged (2 | 16) and bit 0 clear, the masked
        // value is 18 and the body may be skipped.
        if (restartComposer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            if (modifierDefaulted != 0) {
                slotModifier = Modifier
            }
            var holder = restartComposer.rememberedValue()
            // The holder is created once, and later passes reuse the same remembered instance.
            if (holder === SlotComposer.Empty) {
                holder = SubcomposeMeasureHolder()
                restartComposer.updateRememberedValue(holder)
            }
            // Shifting by 3 moves the modifier bits from 1-2 to 4-5 and the policy bits from 4-5
            // to 7-8, matching the callee's second and third parameters; the holder slot stays
            // zero, so the callee compares the holder itself.
            contentSlotLayout(
                holder as SubcomposeMeasureHolder,
                slotModifier,
                measurePolicy,
                restartComposer,
                (dirty shl 3) and 0x3f0
            )
        } else {
            restartComposer.skipToGroupEnd()
        }
        val scope = restartComposer.endRestartGroup()
        // A null scope installs nothing; otherwise the block reruns with the same modifier, policy
        // and defaults, with bit 0 added to changed.
        if (scope != null) {
            val finalModifier = slotModifier
            scope.block = { nextComposer: SlotComposer, _: Int ->
                contentSlot(
                    finalModifier,
                    measurePolicy,
                    nextComposer,
                    ChangedFlags.update(changed or 1),
                    defaults
                )
                Unit
            }
        }
    }

    @JvmStatic
    fun contentSlotLayout(
        holder: SubcomposeMeasureHolder,
        modifier: Modifier,
        measurePolicy: (SlotMeasureScope, LayoutConstraints) -> MeasureOutcome,
        composer: SlotComposer,
        changed: Int
    ) {
        val restartComposer = composer.startRestartGroup(-511989831)
        // The holder uses bits 1-2, the modifier 4-5 and the policy 7-8; 0x93 masks bit 0 plus
        // each unchanged bit, so 146 means all three are unchanged.
        var dirty = if ((changed and 6) == 0) {
            (if (restartComposer.changedInstance(holder)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (restartComposer.changed(modifier)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (restartComposer.changedInstance(measurePolicy)) 256 else 128
        }
        if (restartComposer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val keyHash = restartComposer.compoundKeyHash
            val context = restartComposer.buildContext()
            val materialized = androidx.compose.ui.c.c(modifier, restartComposer)
            val localMap = restartComposer.currentLocalMap()
            val nodeFactory = UiNode.constructorFactory
            // the node is created on first insertion and reused afterwards
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(nodeFactory)
            } else {
                restartComposer.useNode()
            }
            NodeUpdater.set(restartComposer, holder.rootSetter, holder)
            NodeUpdater.set(restartComposer, holder.contextSetter, context)
            NodeUpdater.set(restartComposer, holder.measurePolicySetter, measurePolicy)
            NodeUpdater.set(restartComposer, UiNodeOps.setLocalMap, localMap)
            NodeUpdater.set(restartComposer, UiNodeOps.setModifier, materialized)
            val keyHashSetter = UiNodeOps.setCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // one.
            if (restartComposer.inserting || restartComposer.rememberedValue() != keyHash) {
                CompositeKeyHashes.update(keyHash, restartComposer, keyHash, keyHashSetter)
            }
            restartComposer.end(true)
            // Both branches open and close a replace group with their own key, so the group layout
            // stays matched whether or not the effect is recorded.
            if (!restartComposer.isSkipping()) {
                restartComposer.startReplaceGroup(-26326018)
                val holderChanged = restartComposer.changedInstance(holder)
                var effect = restartComposer.rememberedValue()
                // A new effect is built when the holder instance changed or nothing is remembered
                // yet.
                if (holderChanged || effect === SlotComposer.Empty) {
                    effect = ForceRecomposeEffect(holder)
                    restartComposer.updateRememberedValue(effect)
                }
                // registers a side effect bound to the holder
                @Suppress("UNCHECKED_CAST")
                restartComposer.recordSideEffect(effect as () -> Unit)
                restartComposer.end(false)
            } else {
                restartComposer.startReplaceGroup(-26267397)
                restartComposer.end(false)
            }
        } else {
            restartComposer.skipToGroupEnd()
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            // The restart block reruns with the original arguments and changed flags.
            scope.block = RestartContentSlotLayout(holder, modifier, measurePolicy, changed)
        }
    }
}
