/*
 * Composable that draws a text link: a row holding a clickable box with one Text in the theme's
 * regular body style and primary content color. Changes to text, onClick and modifier are kept as
 * three-bit slots, so the body is skipped when none of them changed. At the end a
 * ClickableTextLinkRecomposer holding the arguments is registered.
 */
package talnolor

import androidx.compose.ui.Modifier

fun ClickableTextLink(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    val restartComposer = composer.startRestartGroup(-234044584)
    // Each argument has a slot in the flags. text writes 4 when changed and 2 when not, onClick
    // writes 32 or 16, and both are ORed onto the caller's changed value.
    val dirty = changed or (if (restartComposer.changed(text)) 4 else 2) or
        (if (restartComposer.changedInstance(onClick)) 32 else 16)
    // Bit 4 of changed1 says the caller left modifier at its default. Its slot then gets 0x180,
    // which includes the unchanged bit 128, so a defaulted modifier never blocks skipping.
    val modifierDefault = changed1 and 4
    val dirtyWithModifier: Int
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        dirtyWithModifier = dirty or 0x180
        currentModifier = modifier
    } else {
        currentModifier = modifier
        dirtyWithModifier = dirty or if (restartComposer.changed(modifier)) 256 else 128
    }
    // Skips only when the low bit is clear and each slot carries its unchanged bit. For example,
    // text 2, onClick 16 and modifier 128 add up to 146, the value left after masking with 0x93.
    if ((dirtyWithModifier and 0x93) == 146 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        val defaultModifier = Modifier
        if (modifierDefault != 0) {
            currentModifier = defaultModifier
        }
        val startArrangement = Arrangement.Start

        // Row node
        val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(0f, Alignment.End), Alignment.Top, restartComposer, 6)
        val rowKeyHash = restartComposer.compoundKeyHash
        val rowLocalMap = restartComposer.currentCompositionLocalMap
        val rowModifier = androidx.compose.ui.c.c(currentModifier, restartComposer)
        val constructor = ComposeUiNode.Constructor
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(constructor)
        } else {
            restartComposer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        updateNode(restartComposer, setMeasurePolicy, rowPolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        updateNode(restartComposer, setLocals, rowLocalMap)
        val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
        if (restartComposer.inserting || restartComposer.rememberedValue() != rowKeyHash) {
            updateCompositeKeyHash(rowKeyHash, restartComposer, rowKeyHash, keyHashSetter)
        }
        val setModifier = ComposeUiNode.SetModifier
        updateNode(restartComposer, setModifier, rowModifier)

        val role = Role(0)
        restartComposer.startReplaceGroup(5004770)
        // A value of 32 in onClick's slot means it changed, so a fresh ClickAction is remembered.
        // Otherwise the stored one is reused, and the clickable keeps the same callback object.
        val onClickChanged = (dirtyWithModifier and 0x70) == 32
        var clickAction = restartComposer.rememberedValue()
        if (onClickChanged || clickAction === Composer.Empty) {
            clickAction = ClickAction(onClick)
            restartComposer.updateRememberedValue(clickAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onClickAction = clickAction as () -> Unit
        restartComposer.endReplaceGroup()
        // The clickable is built on a plain Modifier, so the caller's modifier stays on the row
        // and only the box reacts to clicks.
        val clickableModifier = androidx.compose.foundation.layout.f.g(
            androidx.compose.foundation.c.c(defaultModifier, false, null, role, onClickAction, 3), 12f, 10f
        )

        // Box node around the text
        val boxPolicy = boxMeasurePolicy(Alignment.TopStart, false)
        val boxKeyHash = restartComposer.compoundKeyHash
        val boxLocalMap = restartComposer.currentCompositionLocalMap
        val boxModifier = androidx.compose.ui.c.c(clickableModifier, restartComposer)
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(constructor)
        } else {
            restartComposer.useNode()
        }
        updateNode(restartComposer, setMeasurePolicy, boxPolicy)
        updateNode(restartComposer, setLocals, boxLocalMap)
        if (restartComposer.inserting || restartComposer.rememberedValue() != boxKeyHash) {
            updateCompositeKeyHash(boxKeyHash, restartComposer, boxKeyHash, keyHashSetter)
        }
        updateNode(restartComposer, setModifier, boxModifier)

        restartComposer.startReplaceGroup(-1491712894)
        val type = (restartComposer.consume(LocalTheme) as Theme).type
        restartComposer.endReplaceGroup()
        val textStyle = type.style.body.regular
        restartComposer.startReplaceGroup(1603375867)
        val colors = (restartComposer.consume(LocalTheme) as Theme).colors
        restartComposer.endReplaceGroup()
        // Only text's slot (dirty and 0xe) is passed on as Text's flags.
        Text(
            text, textStyle, null, colors.content.primary, 0L, 0L, null, 0L, 0, false, 0, 0, null,
            restartComposer, dirtyWithModifier and 0xe, 0, 131060
        )
        // The two endNode calls close the box and then the row, pairing with the two
        // startReusableNode calls.
        restartComposer.endNode()
        restartComposer.endNode()
    }
    val scopeUpdate = restartComposer.endRestartGroup()
    scopeUpdate?.updateScope(ClickableTextLinkRecomposer(text, onClick, currentModifier, changed, changed1))
}
