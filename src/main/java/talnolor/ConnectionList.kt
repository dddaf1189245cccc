/*
 * Renders lists of connections as composables. ConnectionList draws a level 2 canvas holding
 * suggestion card content, followed by a suggestion list with an empty title. ConnectionSection
 * shows a titled list, then a loading indicator and an error message. Both pack per-argument
 * comparisons into a dirty bitmask and skip their body when nothing changed and the composer
 * allows it. Both also register a restart block, so recomposition calls them again with the same
 * arguments.
 */
package talnolor

import de.talnolor.model.Location
import androidx.compose.runtime.Composer

/**
 * Shows the given connections below a level 2 canvas.
 */
fun ConnectionList(
    scope: ContentScope,
    connections: List<Connection>,
    onClick: UnaryFunction<in Location, Unit>,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(-1147951158)
    // Each parameter owns a three-bit slot in dirty: scope in 0xe, connections in 0x70 and onClick
    // in 0x380. Where the caller left a slot empty, 4 marks the argument as changed and 2 marks it
    // as unchanged.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(scope)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(connections)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onClick)) 256 else 128)
    }
    // With all three arguments unchanged, dirty is 2 or 16 or 128 = 146, and 146 and 0x93 = 146,
    // so the body is skipped. A changed list gives 162 instead, which masks to 130, so the body
    // runs.
    if ((dirty and 0x93) == 146 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        val scopeFlags = dirty and 0xe
        restartComposer.startReplaceGroup(611073113)
        restartComposer.startReplaceGroup(-610445776)
        Lvl2Canvas.canvasLvl2(
            scope,
            null,
            0.0f,
            ComposableLambdas.remember(-1536469436, object : ThreeArgFunction<Any?, Any?, Any?, Any?> {
                override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
                    val canvasScope = p1 as CanvasLvl2Scope
                    val innerComposer = p2 as Composer
                    var innerChanged = (p3 as Number).toInt()
                    if ((innerChanged and 6) == 0) {
                        innerChanged = innerChanged or (if (innerComposer.changed(canvasScope)) 4 else 2)
                    }
                    if ((innerChanged and 0x13) == 18 && innerComposer.skipping) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        ColumnContents.content(
                            canvasScope,
                            ComposableLambdas.remember(888587483, SuggestionCardContent(), innerComposer),
                            innerComposer,
                            (innerChanged and 0xe) or 0x30
                        )
                    }
                    return Unit
                }
            }, restartComposer),
            restartComposer,
            scopeFlags or 0xc00,
            3
        )
        restartComposer.end(false)
        restartComposer.end(false)
        // Shifting by three moves connections from 0x70 to 0x380 and onClick from 0x380 to 0x1c00,
        // which are their slots as the third and fourth arguments of showSuggestions. The 0x30
        // fills the slot of the constant empty title.
        val shifted = dirty shl 3
        SuggestionViews.showSuggestions(
            scope,
            "",
            connections,
            onClick,
            false,
            restartComposer,
            scopeFlags or 0x30 or (shifted and 0x380) or (shifted and 0x1c00),
            8
        )
    }
    val recomposeScope = restartComposer.endRestartGroup()
    if (recomposeScope != null) {
        // The restart keeps the caller's original changed value rather than dirty, so the
        // comparisons are made again on restart.
        recomposeScope.block = ConnectionListRestart(scope, connections, onClick, changed)
    }
}

/**
 * Shows a titled section of connections followed by an optional loading indicator and error message.
 */
fun ConnectionSection(
    scope: ContentScope,
    title: String,
    connections: List<Connection>,
    showLoading: Boolean?,
    errorText: CharSequence?,
    expanded: Boolean,
    onClick: UnaryFunction<in Location, Unit>,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(-131847678)
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(scope)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(title)) 32 else 16)
    }
    var shownConnections: List<Connection>? = connections
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(connections)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(showLoading)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(errorText)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.changed(expanded)) 131072 else 65536)
    }
    val flags = if ((changed and 0x180000) == 0) {
        dirty or (if (restartComposer.changedInstance(onClick)) 1048576 else 524288)
    } else {
        dirty
    }
    // With all seven arguments unchanged, flags is 2+16+128+1024+8192+65536+524288 = 599186, which
    // passes this mask test.
    if ((flags and 0x92493) == 599186 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // An empty list becomes null, so showSuggestions is not called at all. The replace group
        // keeps the group structure the same whether or not the call runs.
        if (connections.isEmpty()) {
            shownConnections = null
        }
        restartComposer.startReplaceGroup(2143409456)
        if (shownConnections != null) {
            // The flags keep the scope and title slots in place (0x7e), move expanded from 0x70000
            // to 0xe000 and move onClick from 0x380000 to 0x1c00. The connections slot stays empty
            // because shownConnections is passed in place of connections.
            SuggestionViews.showSuggestions(
                scope,
                title,
                shownConnections,
                onClick,
                expanded,
                restartComposer,
                ((flags shr 3) and 0xe000) or ((flags and 0x7e) or ((flags shr 9) and 0x1c00)),
                0
            )
        }
        restartComposer.end(false)

        // Loading & error message
        restartComposer.startReplaceGroup(2143412075)
        // Only true shows the indicator; null and false both leave it out.
        if (showLoading == true) {
            SuggestionViews.showLoadingIndicator(scope, restartComposer, flags and 0xe)
        }
        restartComposer.end(false)
        if (errorText != null) {
            SuggestionViews.showErrorMessage(scope, errorText, restartComposer, flags and 0xe)
        }
    }
    val recomposeScope = restartComposer.endRestartGroup()
    if (recomposeScope != null) {
        recomposeScope.block = ConnectionSectionRestart(scope, title, connections, showLoading, errorText, expanded, onClick, changed)
    }
}
