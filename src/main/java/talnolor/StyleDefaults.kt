/*
 * Supplies default sizes, colors and padding, along with two composables, for a field decorated
 * with the Filled type. rememberColors builds a FieldColors from a ColorPalette once and caches it
 * on that palette. ActionButton takes such colors and padding, fills in padding and a container
 * when defaults apply, and hands everything to FieldDecoration.ContentBox. Thumb picks a container
 * color from the enabled and focus state, animates it, and draws through ThumbValueAdapter so the
 * animated value is read on demand. Both composables register restart lambdas that repeat the call
 * with the same arguments.
 */
package talnolor

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.FunctionAdapter
import kotlin.reflect.KProperty0

object StyleDefaults {

    val minHeight: Float = 56f
    val minWidth: Float = 280f
    val unfocusedIndicatorThickness: Float = 1f
    val focusedIndicatorThickness: Float = 2f

    // Colors are built once per color scheme and cached on it.
    fun rememberColors(colorScheme: ColorPalette, composer: Composer): FieldColors {
        // The cache lives on the palette object itself, so each ColorPalette instance gets its own
        // FieldColors, and a new palette triggers a fresh build.
        var colors = colorScheme.cachedFieldColors
        // The replace group wraps both the build path and the cached path, so the group structure
        // is the same whether or not colors were built on this pass.
        composer.startReplaceGroup(27085453)
        // Only this branch reads the selection-colors composition local, so once a palette's
        // colors are cached, later changes to that local are not reflected.
        if (colors == null) {
            val onSurface = ColorRole.OnSurface
            val surfaceContainerHighest = ColorRole.SurfaceContainerHighest
            val primary = ColorRole.Primary
            val error = ColorRole.Error
            val onSurfaceVariant = ColorRole.OnSurfaceVariant
            // FieldColors takes its entries by position, so this list must keep the constructor's
            // order. The 0.38f-alpha entries are faded copies of onSurface or onSurfaceVariant.
            colors = FieldColors(
                SchemeColors.colorOf(colorScheme, onSurface),
                SchemeColors.colorOf(colorScheme, onSurface),
                ColorValue.withAlpha(SchemeColors.colorOf(colorScheme, onSurface), 0.38f),
                SchemeColors.colorOf(colorScheme, onSurface),
                SchemeColors.colorOf(colorScheme, surfaceContainerHighest),
                SchemeColors.colorOf(colorScheme, surfaceContainerHighest),
                SchemeColors.colorOf(colorScheme, surfaceContainerHighest),
                SchemeColors.colorOf(colorScheme, surfaceContainerHighest),
                SchemeColors.colorOf(colorScheme, primary),
                SchemeColors.colorOf(colorScheme, error),
                composer.consume(TextSelectionLocals.localSelectionColors) as SelectionColors,
                SchemeColors.colorOf(colorScheme, primary),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                ColorValue.withAlpha(SchemeColors.colorOf(colorScheme, onSurface), 0.38f),
                SchemeColors.colorOf(colorScheme, error),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                ColorValue.withAlpha(SchemeColors.colorOf(colorScheme, onSurface), 0.38f),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                ColorValue.withAlpha(SchemeColors.colorOf(colorScheme, onSurface), 0.38f),
                SchemeColors.colorOf(colorScheme, error),
                SchemeColors.colorOf(colorScheme, primary),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                ColorValue.withAlpha(SchemeColors.colorOf(colorScheme, onSurface), 0.38f),
                SchemeColors.colorOf(colorScheme, error),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                ColorValue.withAlpha(SchemeColors.colorOf(colorScheme, onSurface), 0.38f),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                ColorValue.withAlpha(SchemeColors.colorOf(colorScheme, onSurface), 0.38f),
                SchemeColors.colorOf(colorScheme, error),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                ColorValue.withAlpha(SchemeColors.colorOf(colorScheme, onSurfaceVariant), 0.38f),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant),
                ColorValue.withAlpha(SchemeColors.colorOf(colorScheme, onSurfaceVariant), 0.38f),
                SchemeColors.colorOf(colorScheme, onSurfaceVariant)
            )
            colorScheme.cachedFieldColors = colors
        }
        composer.endReplaceGroup()
        return colors
    }

    /**
     * The first and third values share the horizontal padding, the second is the top padding, and
     * the fourth is 0f.
     */
    fun contentPadding(): ComposeState {
        val padding = FieldDecoration.padding
        val topPadding = FieldDecoration.topPadding
        return ComposeState(padding, topPadding, padding, 0f)
    }

    // Draws the container in the color for the enabled/focused state, animating changes.
    fun Thumb(enabled: Boolean, interactionSource: StateFlowSource, colors: FieldColors, shape: MeasurePolicyFactory, composer: Composer, changed: Int) {
        val modifier = androidx.compose.ui.d.a.b
        // Opens a restart group so this call can be rerun on its own; endRestartGroup below closes
        // it on both paths.
        val restartComposer = composer.startRestartGroup(-818661242)
        // Each argument gets a 3-bit slot in dirty, with 4 meaning changed and 2 unchanged:
        // enabled in bits 1-3, a constant false in 4-6, interactionSource in 7-9, colors in 13-15
        // and shape in 16-18.
        val dirty = changed or (if (restartComposer.changed(enabled)) 4 else 2) or (if (restartComposer.changed(false)) 32 else 16) or
            (if (restartComposer.changed(interactionSource)) 256 else 128) or (if (restartComposer.changed(colors)) 16384 else 8192) or
            (if (restartComposer.changed(shape)) 131072 else 65536)
        // The mask keeps bit 0 and the low bit of each slot. Matching 0x2492492 means every slot
        // reads unchanged with bit 0 clear, and only then, while the composer is skipping, is
        // drawing skipped.
        if (dirty and 0x2492493 == 38347922 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            restartComposer.startDefaults()
            // Bit 0 of changed, with valid defaults, means defaults were already settled, so that
            // section is skipped; nothing else happens between startDefaults and endDefaults.
            if (changed and 1 != 0 && !restartComposer.defaultsInvalid) {
                restartComposer.skipToGroupEnd()
            }
            restartComposer.endDefaults()
            // dirty shr 6 and 0xe moves interactionSource's slot down to the callee's first slot;
            // if it changed, bit 8 (256) becomes 4.
            val focused = LocationAttributesKt.collectIsFocused(interactionSource, restartComposer, dirty shr 6 and 0xe).value as Boolean
            // Disabled wins over focus: enabled false with focused true still picks
            // disabledContainerColor. Color changes animate instead of jumping.
            val containerColor = ColorAnimations.animateColor(
                if (!enabled) colors.disabledContainerColor else if (focused) colors.focusedContainerColor else colors.unfocusedContainerColor,
                AnimationSpecs.tween(150, 0, null, 6), restartComposer, 48, 12
            )
            // A property reference, not the current value, is handed on, so the color is read
            // whenever getColor is called rather than fixed at composition time.
            val colorSource = ThumbValueAdapter(containerColor::value)
            // The box's modifier chains a draw step using shape and the color source with a
            // ChevronDrawModifier built from interactionSource, enabled and colors.
            BoxLayout.box(
                androidx.compose.ui.c.a(
                    androidx.compose.ui.draw.a.b(modifier, SizedLayoutLambda(shape, colorSource)), InspectorDefaults.noInspectorInfo,
                    ChevronDrawModifier(interactionSource, enabled, colors)
                ), restartComposer, 0
            )
        }
        // A non-null scope means this call may be rerun; ThumbRestart then repeats it with the
        // same arguments and the original changed bits.
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.block = ThumbRestart(this, enabled, interactionSource, colors, shape, changed)
        }
    }

    /**
     * Gathers change bits for its thirteen value arguments in two masks, then fills in padding and
     * a container when defaults apply. It then calls ContentBox with the Filled type and several
     * fixed null and false arguments.
     */
    fun ActionButton(text: String, innerField: (Composer, Int) -> Unit, enabled: Boolean, singleLine: Boolean, transformation: TextTransformation, interactionSource: StateFlowSource, label: ComposableFunction?, leading: ComposableFunction, trailing: ComposableFunction, shape: MeasurePolicyFactory, colors: FieldColors, contentPadding: ComposeState, container: ComposableFunction, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(289640444)
        var dirty: Int
        // Each slot is asked of the composer only when the caller left its three bits at zero;
        // otherwise the caller's bits are kept as given.
        if (changed and 6 == 0) {
            dirty = (if (restartComposer.changed(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (restartComposer.changedInstance(innerField)) 32 else 16
        }
        if (changed and 0x180 == 0) {
            dirty = dirty or if (restartComposer.changed(enabled)) 256 else 128
        }
        if (changed and 0xc00 == 0) {
            dirty = dirty or if (restartComposer.changed(singleLine)) 2048 else 1024
        }
        if (changed and 0x6000 == 0) {
            dirty = dirty or if (restartComposer.changed(transformation)) 16384 else 8192
        }
        if (changed and 0x30000 == 0) {
            dirty = dirty or if (restartComposer.changed(interactionSource)) 131072 else 65536
        }
        if (changed and 0x180000 == 0) {
            // Slots for the constant false and null arguments are still filled, so the positions
            // of later slots stay fixed.
            dirty = dirty or if (restartComposer.changed(false)) 1048576 else 524288
        }
        if (changed and 0xc00000 == 0) {
            dirty = dirty or if (restartComposer.changedInstance(label)) 8388608 else 4194304
        }
        if (changed and 0x6000000 == 0) {
            dirty = dirty or if (restartComposer.changedInstance(null)) 67108864 else 33554432
        }
        if (changed and 0x30000000 == 0) {
            dirty = dirty or if (restartComposer.changedInstance(leading)) 536870912 else 268435456
        }
        // This second mask ignores changed. Trailing, three null checks, shape and colors each get
        // a slot, and the fixed 0x6000000 and 0xc80000 bits fill the remaining slots.
        val dirty1 = 0x6000000 or (if (restartComposer.changedInstance(trailing)) 4 else 2) or (if (restartComposer.changedInstance(null)) 32 else 16) or
            (if (restartComposer.changedInstance(null)) 256 else 128) or (if (restartComposer.changedInstance(null)) 2048 else 1024) or
            (if (restartComposer.changed(shape)) 16384 else 8192) or (if (restartComposer.changed(colors)) 131072 else 65536) or 0xc80000
        val padding: ComposeState
        val containerContent: ComposableFunction
        // Skipping needs both masks to read all unchanged: 0x12492492 covers ten slots of dirty
        // and 0x2492492 nine of dirty1. The passed padding and container are then kept for the
        // restart lambda.
        if (dirty and 0x12492493 == 306783378 && dirty1 and 0x2492493 == 38347922 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
            padding = contentPadding
            containerContent = container
        } else {
            restartComposer.startDefaults()
            val defaultsDirty: Int
            if (changed and 1 != 0 && !restartComposer.defaultsInvalid) {
                restartComposer.skipToGroupEnd()
                // Clearing 0x380000 zeroes the slot at bits 19-21, so that slot reaches the callee
                // as unknown; both branches do this.
                defaultsDirty = dirty1 and 0x380000.inv()
                padding = contentPadding
                containerContent = container
            } else {
                // Without a label the padding is even on all sides.
                if (label == null) {
                    val horizontal = FieldDecoration.padding
                    padding = ComposeState(horizontal, horizontal, horizontal, horizontal)
                } else {
                    val horizontal = FieldDecoration.padding
                    val vertical = FieldSpacing.verticalPadding
                    padding = ComposeState(horizontal, vertical, horizontal, vertical)
                }
                defaultsDirty = dirty1 and 0x380000.inv()
                // The default container is a lambda remembered under a fixed key that captures
                // enabled, interactionSource, colors and shape.
                containerContent = ComposableLambdas.rememberLambda(-435523791, ContentLambda25(enabled, interactionSource, colors, shape), restartComposer)
            }
            restartComposer.endDefaults()
            val filled = FieldType.Filled
            // The shifted copies move slots to ContentBox's parameter positions. For example, a
            // changed text sets bit 2 (4), shl 3 gives 32, and and 0x70 keeps it in the second
            // slot, after the Filled type's fixed 6.
            val shl3 = dirty shl 3
            val shr3 = dirty shr 3
            val shr9 = dirty shr 9
            val shl21 = defaultsDirty shl 21
            FieldDecoration.ContentBox(
                filled, text, innerField, transformation, label, null, leading, trailing, null, singleLine, enabled, false,
                interactionSource, padding, colors, containerContent, restartComposer,
                (shr3 and 0x1c00) or ((shl3 and 0x70) or 6 or (shl3 and 0x380)) or (shr9 and 0xe000) or (shr9 and 0x70000) or
                    (shr9 and 0x380000) or (shl21 and 0x1c00000) or (shl21 and 0xe000000) or (shl21 and 0x70000000),
                (shr3 and 0xe000) or ((shr9 and 0x1c00) or ((defaultsDirty shr 9 and 0xe) or (dirty shr 6 and 0x70) or (dirty and 0x380))) or
                    (defaultsDirty shl 3 and 0x380000) or 0xc00000
            )
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            // The restart lambda receives the resolved padding and containerContent in place of
            // the caller's original arguments.
            scope.block = ActionButtonRestart(this, text, innerField, enabled, singleLine, transformation, interactionSource, label, leading, trailing, shape, colors, padding, containerContent, changed)
        }
    }

    /**
     * Adapts a property reference to ColorSource. Equality and hashing go through the reference,
     * so two adapters over equal references compare equal.
     */
    class ThumbValueAdapter(val property: KProperty0<*>) : ColorSource, FunctionAdapter {

        override fun getColor(): ColorValue {
            // Reads the property on each call; a value that is not a ColorValue makes the cast
            // throw ClassCastException.
            return property.invoke() as ColorValue
        }

        override fun equals(other: Any?): Boolean {
            // Any ColorSource that is also a FunctionAdapter is compared by its delegate, not only
            // another ThumbValueAdapter.
            if (other is ColorSource && other is FunctionAdapter) {
                val functionDelegate = other.getFunctionDelegate()
                return property == functionDelegate
            }
            return false
        }

        override fun getFunctionDelegate(): Function<*> {
            return property
        }

        override fun hashCode(): Int {
            return property.hashCode()
        }
    }
}
