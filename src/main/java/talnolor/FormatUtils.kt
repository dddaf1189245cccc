/*
 * Turns a scaled integer into a decimal string, and emits a box layout node into the composition
 * in the sequence start node, create or reuse, set properties, end node.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierMaterializer

object FormatUtils {

    /**
     * Splits off the last precision digits of the absolute value: -1234 with precision 2 and
     * separator '.' gives -12.34, and a precision of 0 or less returns the digits unchanged with
     * the sign.
     */
    fun formatDecimal(number: Int, precision: Int, decimalSeparator: String): String {
        val absoluteValue = Math.abs(number)
        val sign = if (number < 0) "-" else ""
        val formattedInteger = absoluteValue.toString()
        val formattedDecimal = if (precision > 0) {
            // Values with no more digits than precision are zero-padded after a leading 0, so 5
            // with precision 3 gives 0.005.
            if (formattedInteger.length <= precision) {
                "0${decimalSeparator}${formattedInteger.padStart(precision, '0')}"
            } else {
                val length = formattedInteger.length
                val start = formattedInteger.substring(0, length - precision)
                val end = formattedInteger.substring(length - precision)
                val result = "$start$decimalSeparator$end"
                result
            }
        } else {
            formattedInteger
        }
        return "$sign$formattedDecimal"
    }

    // emits a layout node using BoxMeasurePolicy for the given modifier
    fun ComposeBox(modifier: Modifier, composer: UiComposer) {
        val measurePolicy = BoxMeasurePolicy
        val compositeKeyHash = composer.getCompositeKeyHash()
        val materialized = ModifierMaterializer.materialize(modifier, composer)
        val localMap = composer.getCurrentLocalMap()
        val factory = UiNode.Hooks.nodeFactory
        // The applier is checked before any node is started.
        if (composer.getApplier() == null) {
            ComposerErrors.invalidApplier()
        }
        composer.startReusableNode()
        // A new node is built from the factory while inserting; otherwise the node already at this
        // position is reused.
        if (composer.isInserting()) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, UiNode.Hooks.setMeasurePolicy, measurePolicy)
        NodeUpdater.set(composer, UiNode.Hooks.setLocalMap, localMap)
        NodeUpdater.set(composer, UiNode.Hooks.setModifier, materialized)
        val setKeyHash = UiNode.Hooks.setCompositeKeyHash
        // The key hash update runs for new nodes, or when the remembered value differs from the
        // current hash.
        if (composer.isInserting() || composer.rememberedValue() != compositeKeyHash) {
            KeyHashUpdates.update(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
        }
        composer.endNode()
    }
}
