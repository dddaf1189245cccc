/*
 * Renders a status chip. StatusLabel unpacks a ChipConfig and delegates to StatusLabelContent,
 * which resolves defaulted parameters, animates its colours toward the selected or regular theme
 * palette, and emits a box node holding a clickable row (decoration, label text, optional icon)
 * followed by a progress indicator. Both functions track per-parameter change state in a dirty
 * bitmask, and skip their body when the masked bits show nothing changed and the composer is
 * skipping. Each function registers a restart lambda that captures its arguments, so the runtime
 * can recompose that function on its own.
 */
package talnolor

import androidx.compose.runtime.Composer

import androidx.compose.ui.Modifier

fun StatusLabel(modifier: Modifier, config: ChipConfig, composer: Composer?, changed: Int) {
    // The composer must be non-null, and every start call here is balanced by the endRestartGroup
    // below.
    val composer2 = composer!!.startRestartGroup(749834922)
    var dirty: Int
    if ((changed and 0x6) == 0) {
        dirty = (if (composer2.changed(modifier)) 0x4 else 0x2) or changed
    } else {
        dirty = changed
    }
    // ChipConfig is compared by instance, so a new config object with equal fields still counts as
    // changed.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer2.changedInstance(config)) 0x20 else 0x10)
    }
    if ((dirty and 0x13) == 0x12 && composer2.getSkipping()) {
        composer2.skipToGroupEnd()
    } else {
        val label = config.label
        val progress = config.progress
        val onClick = config.onClick
        // Only the modifier's bits are forwarded, and the defaults mask is 0, so every field is
        // passed explicitly and StatusLabelContent checks each one for changes itself.
        StatusLabelContent(modifier, config.decoration, config.state, label, config.isSelected, config.icon, progress, onClick, composer2, dirty and 0xe, 0x0)
    }
    val endRestartGroup = composer2.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart block keeps the original changed value, not dirty, so a recomposition
        // repeats the same change checks.
        endRestartGroup.updateBlock = StatusLabelRestart(modifier, config, changed)
    }
}

fun StatusLabelContent(
    modifier: Modifier?,
    decoration: ChipDecoration?,
    state: ChipState?,
    label: CharSequence,
    isSelected: Boolean,
    icon: IconSource?,
    progress: Float?,
    onClick: Action0<UnitResult>?,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    // Each parameter owns a three-bit slot in dirty, from 0x6 for modifier through 0xc00000 for
    // onClick; a bit in defaults means the caller omitted that argument.
    val composer2 = composer!!.startRestartGroup(-1519561558)
    val modifierDefault = defaults and 1
    var modifierValue: Modifier?
    var dirty: Int
    if (modifierDefault != 0) {
        // A defaulted parameter's slot is forced to 0x6, so it is never treated as changed.
        dirty = changed or 6
        modifierValue = modifier
    } else if ((changed and 6) == 0) {
        modifierValue = modifier
        dirty = (if (composer2.changed(modifier)) 4 else 2) or changed
    } else {
        modifierValue = modifier
        dirty = changed
    }
    var decorationValue: ChipDecoration?
    if ((changed and 0x30) == 0) {
        val decorationFlag: Int
        if ((defaults and 2) == 0) {
            decorationValue = decoration
            if (composer2.changed(decoration)) {
                decorationFlag = 32
            } else {
                decorationFlag = 16
            }
        } else {
            decorationValue = decoration
            decorationFlag = 16
        }
        dirty = dirty or decorationFlag
    } else {
        decorationValue = decoration
    }
    val stateDefault = defaults and 4
    if (stateDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer2.changedInt(state?.ordinal ?: -1)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer2.changedInstance(label)) 2048 else 1024)
    }
    val selectedDefault = defaults and 0x10
    if (selectedDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer2.changedBoolean(isSelected)) 16384 else 8192)
    }
    val iconDefault = defaults and 0x20
    var iconValue: IconSource?
    if (iconDefault != 0) {
        dirty = dirty or 0x30000
        iconValue = icon
    } else if ((0x30000 and changed) == 0) {
        iconValue = icon
        dirty = dirty or (if (composer2.changedInstance(icon)) 131072 else 65536)
    } else {
        iconValue = icon
    }
    val progressDefault = defaults and 0x40
    var progressValue: Float?
    if (progressDefault != 0) {
        dirty = dirty or 0x180000
        progressValue = progress
    } else {
        progressValue = progress
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer2.changed(progress)) 1048576 else 524288)
        }
    }
    val onClickDefault = defaults and 0x80
    if (onClickDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer2.changedInstance(onClick)) 8388608 else 4194304)
    }
    var selectedValue = isSelected
    var onClickValue: Action0<*>?
    var stateValue: ChipState?
    if ((dirty and 0x492493) == 4793490 && composer2.getSkipping()) {
        composer2.skipToGroupEnd()
        onClickValue = onClick
        stateValue = state
    } else {
        composer2.startDefaults()
        val empty = Composer.Companion.Empty
        val modifierCompanion = Modifier
        // On a restart whose defaults are still valid, the defaults group is skipped and the
        // passed values are kept as they are.
        if ((changed and 1) != 0 && !composer2.getDefaultsInvalid()) {
            composer2.skipToGroupEnd()
            // When decoration was defaulted, its 0x70 slot is cleared so that its change bits are
            // not passed on.
            dirty = if ((defaults and 2) != 0) dirty and 0x70.inv() else dirty
            stateValue = state
            onClickValue = onClick
        } else {
            if (modifierDefault != 0) {
                modifierValue = modifierCompanion
            }
            progressValue = null
            if ((defaults and 2) != 0) {
                decorationValue = DefaultChipDecoration(null, 0, 7)
                dirty = dirty and 0x70.inv()
            }
            if (stateDefault != 0) {
                stateValue = ChipState.DEFAULT
            } else {
                stateValue = state
            }
            if (selectedDefault != 0) {
                selectedValue = false
            }
            if (iconDefault != 0) {
                iconValue = null
            }
            if (progressDefault == 0) {
                progressValue = progress
            }
            if (onClickDefault != 0) {
                // The fallback click action is remembered, so every recomposition reuses the same
                // instance.
                composer2.startReplaceGroup(1849434622)
                var remembered = composer2.rememberedValue()
                if (remembered === empty) {
                    remembered = EmptyClickAction(0)
                    composer2.updateRememberedValue(remembered)
                }
                onClickValue = remembered as Action0<*>
                composer2.end(false)
            } else {
                onClickValue = onClick
            }
        }
        composer2.endDefaults()
        val colorAnimator = AppTheme.chipColorAnimator(composer2)
        // Shifting right by 6 moves the state slot (0x180) into the lowest slot and the isSelected
        // slot (0xe000) to 0x380, which matches the argument order of decoration.content.
        val shiftedDirty = dirty shr 6
        composer2.startReplaceGroup(389648843)
        val targetColors: ChipColors
        if (selectedValue) {
            composer2.startReplaceGroup(-1267681069)
            val content = (AppTheme.extendedColors(composer2) as ExtendedColors).selectedChip.colors.content
            val border = (AppTheme.extendedColors(composer2) as ExtendedColors).selectedChip.colors.border
            val container = (AppTheme.extendedColors(composer2) as ExtendedColors).selectedChip.colors.container
            val accent = (AppTheme.extendedColors(composer2) as ExtendedColors).selectedChip.colors.accent
            targetColors = ChipColors(container, border, content, accent, 0L, 16)
            composer2.end(false)
        } else {
            composer2.startReplaceGroup(-1267325561)
            val content = AppTheme.colors(composer2).chip.colors.content
            val border = AppTheme.colors(composer2).chip.colors.border
            val container = AppTheme.colors(composer2).chip.colors.container
            val accent = AppTheme.colors(composer2).chip.colors.accent
            targetColors = ChipColors(container, border, content, accent, 0L, 16)
            composer2.end(false)
        }
        val colorState = colorAnimator.animate(targetColors, stateValue, composer2)
        composer2.end(false)
        val shape = RoundedShapes.rounded(AppTheme.shapes(composer2).chip.cornerSize)
        val clipped = ClipModifiers.clip(modifierValue, shape)
        val chipShape = AppTheme.shapes(composer2).chip
        val borderColor = (colorState.value as ChipColors).border
        // The modifier chain clips to the rounded chip shape, then adds the themed border and the
        // animated container colour, all on the same shape.
        val backgroundModifier = androidx.compose.foundation.a.b(
            BorderModifiers.border(clipped, chipShape.borderWidth, borderColor, shape),
            (colorState.value as ChipColors).container, shape
        )
        // Outer box node
        val boxPolicy = BoxLayout.measurePolicy(Alignments.Companion.topStart, false)
        val boxKeyHash = composer2.compoundKeyHash
        val boxLocals = composer2.currentCompositionLocalMap()
        val boxModifier = androidx.compose.ui.c.c(backgroundModifier, composer2)
        val nodeFactory = ComposeNode.Companion.nodeFactory
        composer2.startReusableNode()
        // A new node is created only while inserting; otherwise the existing node is reused and
        // its properties are updated below.
        if (composer2.inserting) {
            composer2.createNode(nodeFactory)
        } else {
            composer2.useNode()
        }
        val setMeasurePolicy = ComposeNode.Companion.setMeasurePolicy
        NodeUpdater.set(composer2, setMeasurePolicy, boxPolicy)
        val setCompositionLocals = ComposeNode.Companion.setCompositionLocals
        NodeUpdater.set(composer2, setCompositionLocals, boxLocals)
        val setCompositeKeyHash = ComposeNode.Companion.setCompositeKeyHash
        // The key hash is written only on insert or when the remembered hash differs, which avoids
        // redundant node updates.
        if (composer2.inserting || composer2.rememberedValue() != boxKeyHash) {
            NodeKeyHash.update(boxKeyHash, composer2, boxKeyHash, setCompositeKeyHash)
        }
        val setModifier = ComposeNode.Companion.setModifier
        NodeUpdater.set(composer2, setModifier, boxModifier)
        val spacing = Arrangements.spacedBy(4f)
        val verticalAlignment = Alignments.Companion.centerVertically
        // Clicks are enabled only while the state is DEFAULT, so LOADING or any other state
        // disables the row.
        val clickEnabled = stateValue == ChipState.DEFAULT
        val role = SemanticsRole(1)
        composer2.startReplaceGroup(5004770)
        val onClickChanged = (dirty and 0x1c00000) == 8388608
        var clickHandler = composer2.rememberedValue()
        if (onClickChanged || clickHandler === empty) {
            clickHandler = ClickForwarder(0, onClickValue)
            composer2.updateRememberedValue(clickHandler)
        }
        val clickAction = clickHandler as Action0<*>
        composer2.end(false)
        val clickableModifier = androidx.compose.foundation.c.c(modifierCompanion, clickEnabled, null, role, clickAction, 2)
        composer2.startReplaceGroup(5004770)
        // The semantics block is rebuilt only when isSelected was detected as changed (slot
        // 0x4000), or on first composition.
        val selectedChanged = (dirty and 0xe000) == 16384
        var semanticsBlock = composer2.rememberedValue()
        if (selectedChanged || semanticsBlock === empty) {
            semanticsBlock = SelectedStateSemantics(selectedValue)
            composer2.updateRememberedValue(semanticsBlock)
        }
        val semanticsProperties = semanticsBlock as Action1<*, *>
        composer2.end(false)
        // The semantics-wrapped clickable modifier is given a 36f minimum-height argument and an
        // 8f horizontal-padding argument.
        val rowModifier = androidx.compose.foundation.layout.f.h(
            androidx.compose.foundation.layout.g.b(
                SemanticsModifiers.semantics(clickableModifier, true, semanticsProperties), 0.0f, 36f, 1
            ), 8f, 0.0f, 2
        )
        // Inner row node
        val rowPolicy = RowLayout.measurePolicy(spacing, verticalAlignment, composer2, 54)
        val rowKeyHash = composer2.compoundKeyHash
        val rowLocals = composer2.currentCompositionLocalMap()
        val rowNodeModifier = androidx.compose.ui.c.c(rowModifier, composer2)
        composer2.startReusableNode()
        if (composer2.inserting) {
            composer2.createNode(nodeFactory)
        } else {
            composer2.useNode()
        }
        NodeUpdater.set(composer2, setMeasurePolicy, rowPolicy)
        NodeUpdater.set(composer2, setCompositionLocals, rowLocals)
        if (composer2.inserting || composer2.rememberedValue() != rowKeyHash) {
            NodeKeyHash.update(rowKeyHash, composer2, rowKeyHash, setCompositeKeyHash)
        }
        NodeUpdater.set(composer2, setModifier, rowNodeModifier)
        decorationValue!!.content(
            stateValue, colorState.value as ChipColors, selectedValue, composer2,
            (shiftedDirty and 0x38e) or ((dirty shl 6) and 0x1c00)
        )
        val text = LabelFormatter.format(label, composer2.consume(CompositionLocals.styleContext) as StyleContext)
        // The replace group keys differ by branch, so a switch between emphasized and regular
        // style replaces the group instead of reusing it.
        val textStyle = if (selectedValue) {
            composer2.startReplaceGroup(427041155)
            AppTheme.typography(composer2).text.label.emphasized
        } else {
            composer2.startReplaceGroup(427042555)
            AppTheme.typography(composer2).text.label.regular
        }
        composer2.end(false)
        TextComposable.text(
            text, textStyle, null, (colorState.value as ChipColors).content, 0L, 0L, null, 0L, 2, false, 1, 0, null, null,
            composer2, 0, 24960, 241652
        )
        composer2.startReplaceGroup(427048166)
        if (iconValue != null) {
            val tint = (colorState.value as ChipColors).content
            // Shifting right by 15 maps the icon slot (0x70000) onto the icon call's first slot,
            // 0xe.
            IconComposable.icon(
                iconValue, null, androidx.compose.foundation.layout.g.o(modifierCompanion, 20f), tint, composer2,
                ((dirty shr 15) and 0xe) or 0x1b0, 0
            )
        }
        composer2.end(false)
        // Closes the row node; the progress indicator below goes into the outer box as a sibling
        // of the row.
        composer2.end(true)
        val indicatorSize = 26f
        // The indicator spins while the state is LOADING and shows progressValue, which may be
        // null.
        ChipProgress.indicator(
            progressValue, indicatorSize, stateValue == ChipState.LOADING, null, 0.0f, composer2,
            0x186 or ((dirty shr 15) and 0x70), 24
        )
        composer2.end(true)
    }
    val endRestartGroup = composer2.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart block captures the resolved values together with the original changed and
        // defaults masks.
        endRestartGroup.updateBlock = StatusLabelContentRestart(
            modifierValue, decorationValue, stateValue, label, selectedValue, iconValue, progressValue, onClickValue,
            changed, defaults
        )
    }
}
