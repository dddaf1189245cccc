/*
 * Composable screen body that observes a details view model and shows its connection.
 * ConnectionDetailsScreen tracks its seven arguments and observes seven view model values. It lays
 * out a column with the optional header. Once both the connection and the header messages are
 * non-null, it hands everything to showDetailsContent together with remembered callbacks.
 * showDetailsContent repeats the tracking for its fifteen arguments, remembers geo points per
 * connection and wraps a DetailsContentBody lambda in PullToRefresh.
 */
package talnolor

import android.content.Context

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import de.talnolor.model.Connection
import de.talnolor.model.ExternalContent
import de.talnolor.utils.getAvailableGeoPoints
import de.talnolor.utils.PullToRefresh
import androidx.compose.runtime.Composer

fun ConnectionDetailsScreen(
    scope: DetailsScope,
    modifier: Modifier?,
    viewModel: ConnectionDetailsViewModel,
    visible: Boolean,
    header: HeaderContent?,
    onMessageClicked: (AbstractDelegate) -> Unit,
    onExtContentClicked: (ExternalContent) -> Unit,
    composer: Composer,
    changed: Int,
    changed2: Int
) {
    val restartComposer = composer.startRestartGroup(-370268005)
    // A slot is computed only when the caller left it zero; otherwise the caller's value is kept.
    // scope occupies bits 1 to 3, writing 4 when changed and 2 when not.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(scope)) 4 else 2) or changed
    } else {
        changed
    }
    // Bit 1 of changed2 flags a defaulted modifier and bit 8 a defaulted header. A defaulted slot
    // gets both low bits (0x30, 0x6000), which include the unchanged bit, so defaults never block
    // skipping.
    val modifierDefault = changed2 and 1
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
        currentModifier = modifier
    } else if ((changed and 0x30) == 0) {
        currentModifier = modifier
        dirty = dirty or if (restartComposer.changed(modifier)) 32 else 16
    } else {
        currentModifier = modifier
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.changedInstance(viewModel)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (restartComposer.changed(visible)) 2048 else 1024
    }
    val headerDefault = changed2 and 8
    var currentHeader: HeaderContent?
    if (headerDefault != 0) {
        dirty = dirty or 0x6000
        currentHeader = header
    } else if ((changed and 0x6000) == 0) {
        currentHeader = header
        dirty = dirty or if (restartComposer.changedInstance(header)) 16384 else 8192
    } else {
        currentHeader = header
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or if (restartComposer.changedInstance(onMessageClicked)) 131072 else 65536
    }
    val dirtyFinal = if ((0x180000 and changed) == 0) {
        dirty or (if (restartComposer.changedInstance(onExtContentClicked)) 1048576 else 524288)
    } else {
        dirty
    }
    // All seven slots must hold their unchanged bit and the low bit must be clear. 0x92493 covers
    // bits 0, 1, 4, 7, 10, 13, 16 and 19, and 599186 is the same mask without bit 0.
    if ((0x92493 and dirtyFinal) == 599186 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        val defaultModifier = Modifier
        if (modifierDefault != 0) {
            currentModifier = defaultModifier
        }
        // A defaulted header resolves to null, so the column then holds no header.
        if (headerDefault != 0) {
            currentHeader = null
        }
        // These states are read during composition, so a new value recomposes this function.
        // isNightScheme and pullProgress get false and 0f and are later cast as non-null; the
        // other five are read as nullable.
        val connectionState = observeAsState(viewModel.connectionState, restartComposer)
        val headerMessagesState = observeAsState(viewModel.headerMessages, restartComposer)
        val scrollOffsetState = observeAsState(viewModel.scrollOffset, restartComposer)
        val footerMessagesState = observeAsState(viewModel.footerMessages, restartComposer)
        val sectionsState = observeAsState(viewModel.sections, restartComposer)
        val nightSchemeState = observeAsStateWithInitial(viewModel.isNightScheme, false, restartComposer, 48)
        val pullProgressState = observeAsStateWithInitial(viewModel.pullProgress, 0.0f, restartComposer, 48)

        // Column node holding the optional header and the details
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, restartComposer, 0)
        val compositeKeyHash = restartComposer.compoundKeyHash
        val localMap = restartComposer.currentCompositionLocalMap
        // The column gets a plain Modifier; the caller's modifier is handed to showDetailsContent
        // instead.
        val materializedModifier = androidx.compose.ui.c.c(defaultModifier, restartComposer)
        val constructor = ComposeUiNode.Constructor
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(constructor)
        } else {
            restartComposer.useNode()
        }
        updateNode(restartComposer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
        updateNode(restartComposer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
        val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
        if (restartComposer.inserting || restartComposer.rememberedValue() != compositeKeyHash) {
            updateCompositeKeyHash(compositeKeyHash, restartComposer, compositeKeyHash, keyHashSetter)
        }
        updateNode(restartComposer, ComposeUiNode.SetModifier, materializedModifier)

        // Each optional part has its own replace group, so the slot table keeps the same shape
        // whether the header, connection or header messages are present or absent.
        restartComposer.startReplaceGroup(444161805)
        if (currentHeader != null) {
            // The header's slot, bits 13 to 15, shifted right by 12 lands in bits 1 to 3 and
            // becomes the first slot of content's flags.
            currentHeader.content(restartComposer, (dirtyFinal shr 12) and 0xe)
        }
        restartComposer.endReplaceGroup()

        val connection = connectionState.value as Connection?
        restartComposer.startReplaceGroup(444163493)
        // Details appear only once the connection and then the header messages are non-null; until
        // then the column shows at most the header. Footer messages, sections and scroll offset
        // may still be null.
        if (connection != null) {
            val headerMessages = headerMessagesState.value as List<*>?
            restartComposer.startReplaceGroup(444165033)
            if (headerMessages != null) {
                val footerMessages = footerMessagesState.value as List<*>?
                val sections = sectionsState.value as List<*>?
                val scrollOffset = scrollOffsetState.value as Int?
                val isNightScheme = nightSchemeState.value as Boolean

                // Each callback is a function reference remembered per view model instance.
                // Building a new one every pass would hand showDetailsContent a new instance each
                // time, and its changedInstance check would always report the callback as changed.
                restartComposer.startReplaceGroup(5004770)
                val refreshChanged = restartComposer.changedInstance(viewModel)
                var refreshReference = restartComposer.rememberedValue()
                val empty = Composer.Empty
                if (refreshChanged || refreshReference === empty) {
                    refreshReference = viewModel::refreshConnection
                    restartComposer.updateRememberedValue(refreshReference)
                }
                restartComposer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                val onRefresh = refreshReference as () -> Unit

                restartComposer.startReplaceGroup(5004770)
                val detailsChanged = restartComposer.changedInstance(viewModel)
                var detailsReference = restartComposer.rememberedValue()
                if (detailsChanged || detailsReference === empty) {
                    // onDetailsClicked serves the realtime button and onEditTransfersClicked the
                    // partial edit button; both receive an Int.
                    detailsReference = viewModel::onDetailsClicked
                    restartComposer.updateRememberedValue(detailsReference)
                }
                restartComposer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                val onRealtimeButtonClick = detailsReference as (Int) -> Unit

                restartComposer.startReplaceGroup(5004770)
                val editChanged = restartComposer.changedInstance(viewModel)
                var editReference = restartComposer.rememberedValue()
                if (editChanged || editReference === empty) {
                    editReference = viewModel::onEditTransfersClicked
                    restartComposer.updateRememberedValue(editReference)
                }
                restartComposer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                val onPartialEditButtonClicked = editReference as (Int) -> Unit

                val pullProgress = pullProgressState.value as Float
                // First flags: dirtyFinal and 0x7e copies the scope and modifier slots, the first
                // two parameters of both functions. Second flags: onMessageClicked (bits 16 to 18)
                // and onExtContentClicked (19 to 21) shift right 12 into bits 4 to 9, and visible
                // (10 to 12) shifts left 3 into 13 to 15, their places in showDetailsContent's
                // changed2.
                showDetailsContent(
                    scope,
                    currentModifier,
                    connection,
                    headerMessages,
                    footerMessages,
                    sections,
                    scrollOffset,
                    isNightScheme,
                    onRefresh,
                    onRealtimeButtonClick,
                    onPartialEditButtonClicked,
                    onMessageClicked,
                    onExtContentClicked,
                    pullProgress,
                    visible,
                    restartComposer,
                    dirtyFinal and 0x7e,
                    ((dirtyFinal shr 12) and 0x3f0) or ((dirtyFinal shl 3) and 0xe000)
                )
            }
            restartComposer.endReplaceGroup()
        }
        restartComposer.endReplaceGroup()
        restartComposer.endNode()
    }
    val scopeUpdate = restartComposer.endRestartGroup()
    // Restarting reuses the resolved modifier and header together with the caller's original
    // flags.
    scopeUpdate?.updateScope(
        ConnectionDetailsRecomposer(
            scope, currentModifier, viewModel, visible, currentHeader,
            onMessageClicked, onExtContentClicked, changed, changed2
        )
    )
}

/**
 * Slots for the first ten arguments, scope through onRealtimeButtonClick, live in changed, and
 * those for the last five live in changed2, each three bits wide starting at bit 1.
 */
fun showDetailsContent(
    scope: DetailsScope,
    modifier: Modifier?,
    connection: Connection,
    headerMessages: List<*>,
    footerMessages: List<*>?,
    sections: List<*>?,
    scrollOffsetY: Int?,
    isNightScheme: Boolean,
    onRefresh: () -> Unit,
    onRealtimeButtonClick: (Int) -> Unit,
    onPartialEditButtonClicked: (Int) -> Unit,
    onMessageClicked: (AbstractDelegate) -> Unit,
    onExtContentClicked: (ExternalContent) -> Unit,
    pullProgress: Float,
    visible: Boolean,
    composer: Composer,
    changed: Int,
    changed2: Int
) {
    val restartComposer = composer.startRestartGroup(-759005385)
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(scope)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.changed(modifier)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.changedInstance(connection)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (restartComposer.changedInstance(headerMessages)) 2048 else 1024
    }
    // 16384 is the changed value for visible, whose slot sits at bits 13 to 15 of changed2.
    val changedBit = 16384
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (restartComposer.changedInstance(footerMessages)) 16384 else 8192
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or if (restartComposer.changedInstance(sections)) 131072 else 65536
    }
    if ((changed and 0x180000) == 0) {
        // scrollOffsetY, isNightScheme, pullProgress and visible are compared by equality through
        // changed, while the connection, the lists and the callbacks go through changedInstance.
        dirty = dirty or if (restartComposer.changed(scrollOffsetY)) 1048576 else 524288
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or if (restartComposer.changed(isNightScheme)) 8388608 else 4194304
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or if (restartComposer.changedInstance(onRefresh)) 67108864 else 33554432
    }
    val dirtyFinal = if ((changed and 0x30000000) == 0) {
        dirty or (if (restartComposer.changedInstance(onRealtimeButtonClick)) 536870912 else 268435456)
    } else {
        dirty
    }
    var dirty2 = if ((changed2 and 6) == 0) {
        changed2 or (if (restartComposer.changedInstance(onPartialEditButtonClicked)) 4 else 2)
    } else {
        changed2
    }
    if ((changed2 and 0x30) == 0) {
        dirty2 = dirty2 or if (restartComposer.changedInstance(onMessageClicked)) 32 else 16
    }
    if ((changed2 and 0x180) == 0) {
        dirty2 = dirty2 or if (restartComposer.changedInstance(onExtContentClicked)) 256 else 128
    }
    if ((changed2 and 0xc00) == 0) {
        dirty2 = dirty2 or if (restartComposer.changed(pullProgress)) 2048 else 1024
    }
    val dirty2Final = if ((changed2 and 0x6000) == 0) {
        dirty2 or (if (!restartComposer.changed(visible)) 8192 else changedBit)
    } else {
        dirty2
    }
    // Skipping needs all fifteen slots unchanged and both low bits clear. 0x12492493 covers the
    // ten slots of dirtyFinal and 0x2493 the five of dirty2Final, and each target is its mask
    // without bit 0.
    if ((dirtyFinal and 0x12492493) == 306783378 && (dirty2Final and 0x2493) == 9362 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // The labels model is rebuilt on every pass that is not skipped, from the connection and
        // the Context read from LocalContext.
        val labelsModel = ConnectionLabelsModel(
            connection,
            restartComposer.consume(LocalContext) as Context,
            Product.DEFAULT
        )
        restartComposer.startReplaceGroup(5004770)
        // Geo points are computed on first composition and again only when the connection differs
        // by equality from the remembered one.
        val connectionChanged = restartComposer.changed(connection)
        var geoPoints = restartComposer.rememberedValue()
        if (connectionChanged || geoPoints === Composer.Empty) {
            geoPoints = connection.getAvailableGeoPoints()
            restartComposer.updateRememberedValue(geoPoints)
        }
        val availableGeoPoints = geoPoints as List<*>
        restartComposer.endReplaceGroup()
        // The flags move each slot to its PullToRefresh position: modifier bits 4 to 6 go to 1 to
        // 3, and isNightScheme 22 to 24 goes to 4 to 6. visible, from changed2 bits 13 to 15, goes
        // to both 7 to 9 and 13 to 15. onRefresh 25 to 27 goes to 16 to 18, and pullProgress 10 to
        // 12 to 19 to 21. 0x6000000 fills the content lambda's slot.
        PullToRefresh(
            modifier,
            isNightScheme,
            visible,
            false,
            visible,
            onRefresh,
            pullProgress,
            null,
            rememberComposableLambda(
                -624899711,
                DetailsContentBody(
                    scope, availableGeoPoints, headerMessages, labelsModel, footerMessages,
                    onMessageClicked, onExtContentClicked, connection, onRealtimeButtonClick,
                    onPartialEditButtonClicked, sections, scrollOffsetY, isNightScheme, onRefresh
                ),
                restartComposer
            ),
            restartComposer,
            ((dirtyFinal shr 3) and 0xe) or 0x6000000 or ((dirtyFinal shr 18) and 0x70) or
                ((dirty2Final shr 6) and 0x380) or (dirty2Final and 0xe000) or
                ((dirtyFinal shr 9) and 0x70000) or (0x380000 and (dirty2Final shl 9)),
            136
        )
    }
    val scopeUpdate = restartComposer.endRestartGroup()
    scopeUpdate?.updateScope(
        DetailsContentRecomposer(
            scope, modifier, connection, headerMessages, footerMessages, sections, scrollOffsetY,
            isNightScheme, onRefresh, onRealtimeButtonClick, onPartialEditButtonClicked,
            onMessageClicked, onExtContentClicked, pullProgress, visible, changed, changed2
        )
    )
}
