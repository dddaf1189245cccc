/*
 * Draws one icon row entry as a box holding the label, with a background whose color animates
 * toward a disabled, selected or default palette color. The composer and the changed flags arrive
 * as the two lambda arguments. The box node is created on first composition and reused afterward.
 * Its measure policy, composition locals, key hash and modifier are updated in that order.
 */
package talnolor

import kotlin.jvm.internal.Lambda

/**
 * Content of an icon row: a box with an animated background color holding the label.
 */
class IconRowContent(
    val palette: DesignSystemColorsSet,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val icon: ComposableBlock?,
    val isHighlighted: Boolean,
    val label: ComposableBlock?
) : Lambda<Any?>(2), TwoArgFunction<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val colorState = ColorAnimations.animate(
                if (!isEnabled) {
                    palette.disabledColor
                } else if (isSelected) {
                    palette.selectedColor
                } else {
                    palette.defaultColor
                },
                AnimationSpecs.createTween(100, 0, null, 6),
                composer,
                48,
                12
            )
            val emptyModifier = androidx.compose.ui.d.a.b
            // The icon is only checked for null here. When an icon is present, spacing is added
            // only if the row is highlighted or selected.
            val modifier = if (icon != null && (isHighlighted || isSelected)) {
                IconModifiers.withSpacing(emptyModifier, IconRowSpacing.INSTANCE)
            } else {
                emptyModifier
            }
            val measurePolicy = BoxPolicies.measurePolicy(LayoutAlignment.Companion.topStart, false)
            val compositeKeyHash = composer.currentCompositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.c.c(modifier, composer)
            val factory = UiNodes.Companion.constructor
            // A missing applier reports an error and then throws, so no node is started.
            if (composer.applier == null) {
                ComposerErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, UiNodes.Companion.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, UiNodes.Companion.setCompositionLocals, localMap)
            val setKeyHash = UiNodes.Companion.setCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // value, which avoids an update on every recomposition.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                CompositeKeyUpdates.apply(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNodes.Companion.setModifier, materializedModifier)
            val shape = RowShapes.DEFAULT
            ContentBoxes.show(Backgrounds.create((colorState.value as ColorValue).value, shape), label, composer, 8)
            composer.endNode()
        }
        return Unit
    }
}
