/*
 * Journey details UI driven directly through a UiComposer. showHeader reads the view model's flows
 * into state, fills in placeholders for missing values and caches two view-model callbacks. It
 * then passes everything to showDetails, which builds a column node holding a level whose body is
 * DetailsContent. showJourneyList and showMessageText wrap their item lambdas in group, header,
 * surface and row layouts. Each function opens a restart group and folds per-argument change bits
 * into a dirty word. It skips its body when every argument is unchanged, and otherwise registers a
 * restart block so it can be re-run alone.
 */
@file:JvmName("DepartureComposables")

package talnolor

import androidx.compose.ui.Modifier
import de.talnolor.model.ExtContent
import de.talnolor.model.Location
import de.talnolor.model.Stop
import de.talnolor.utils.TalnolorComposeKt
import de.talnolor.utils.StyledText
import de.talnolor.utils.TextStyle
import de.talnolor.utils.UiText

/**
 * Draws a group with a fixed header and a surface whose content, JourneyListItems, receives the
 * items and the four callbacks; changed carries the caller's per-argument change bits.
 */
fun GroupScope.showJourneyList(
    items: List<Location>,
    details: (Location) -> List<AbstractDelegate>,
    timeItems: (Location) -> PlaceInfo,
    onGoToNext: (Int) -> Unit,
    onShowMessages: (AbstractDelegate) -> Unit,
    parentComposer: UiComposer,
    changed: Int,
) {
    // The key is a fixed number for this group, and both branches below reach endRestartGroup,
    // which closes it.
    val composer = parentComposer.startRestartGroup(349920891)
    // Collect which arguments differ from the previous composition
    var dirty = if ((changed and 6) == 0) (if (composer.changed(this)) 4 else 2) or changed else changed
    // Each argument owns three bits starting at 3*i+1, with the receiver as i=0 and bit 0 kept
    // apart. Slot value 2 means unchanged and 4 means changed. A non-zero slot in changed means
    // the caller already decided, so the composer is not asked. items is slot 1, so it adds 16 or
    // 32.
    if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedInstance(items)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedInstance(details)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedInstance(timeItems)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changedInstance(onGoToNext)) 16384 else 8192)
    if ((0x30000 and changed) == 0) dirty = dirty or (if (composer.changedInstance(onShowMessages)) 131072 else 65536)
    // Mask 0x12493 keeps bit 0 and the low bit of slots 0 to 5, and skipping needs all six low
    // bits set with bit 0 clear. Example: if only onGoToNext differs, its slot holds 16384 without
    // 8192, so the masked value is 74898 - 8192 and the body runs.
    if ((0x12493 and dirty) == 74898 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        // The last argument forwards the receiver's slot (bits 1-3) and sets both bits of slot 2
        // (0x180). The checks in this file treat that slot value as already decided, so the lambda
        // itself is not compared.
        GroupLayouts.group(this, null, ComposableLambdas.lambda(-1380718776, { groupScope: GroupScope, innerComposer: UiComposer, innerChanged: Int ->
            var flags = innerChanged
            if ((flags and 6) == 0) {
                flags = flags or (if (innerComposer.changed(groupScope)) 4 else 2)
            }
            // Skips only when the scope slot reads unchanged, bit 4 as passed by the caller is
            // set, and bit 0 is clear.
            if ((flags and 0x13) == 18 && innerComposer.isSkipping()) {
                innerComposer.skipToGroupEnd()
            } else {
                // Keeps just the scope's three-bit slot so it can be forwarded as slot 0 of the
                // header and surface calls.
                val scopeFlags = flags and 0xe
                // The two replace groups wrap the header call and are closed in reverse order
                // below; the composer needs every start matched by an end.
                innerComposer.startReplaceGroup(611073113)
                innerComposer.startReplaceGroup(-610445776)
                // 0xc00 presets slot 3, the content lambda, as decided. The trailing 3 sets the
                // two lowest defaults bits, which in showHeader's own scheme mark the first two
                // arguments after the receiver, here null and 0.0f, as defaulted.
                GroupLayouts.header(groupScope, null, 0.0f, ComposableLambdas.lambda(-1536469436, GroupHeaderContent(), innerComposer), innerComposer, scopeFlags or 0xc00, 3)
                innerComposer.endReplaceGroup()
                innerComposer.endReplaceGroup()
                // 0x30 presets slot 1, the JourneyListItems lambda, so surface does not compare
                // it.
                GroupLayouts.surface(groupScope, ComposableLambdas.lambda(121571132, JourneyListItems(items, onGoToNext, timeItems, details, onShowMessages), innerComposer), innerComposer, scopeFlags or 0x30)
            }
            Unit
        }, composer), composer, (dirty and 0xe) or 0x180)
    }
    // Sets a restart block only when endRestartGroup returns a scope. The block re-invokes this
    // function with the same arguments and the caller's original changed bits, not dirty.
    composer.endRestartGroup()?.updateBlock = ShowJourneyListRestart(this, items, details, timeItems, onGoToNext, onShowMessages, changed)
}

/**
 * Collects every view-model flow the details need and composes the optional header content above
 * them in a column, then forwards the values to showDetails; bit 4 of defaults means header was
 * not supplied.
 */
fun LevelScope.showHeader(
    viewModel: IndividualTransportDetailsViewModel,
    modifier: Modifier?,
    header: HeaderContent?,
    directionClicked: (Int) -> Unit,
    messageClicked: (AbstractDelegate) -> Unit,
    extContentClicked: (ExtContent) -> Unit,
    parentComposer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    var headerContent = header
    val composer = parentComposer.startRestartGroup(711157359)
    var dirty = if ((changed and 6) == 0) (if (composer.changed(this)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedInstance(viewModel)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    // Slot 3 belongs to header; when header is defaulted both of its bits are set, so it is never
    // compared.
    val headerDefault = defaults and 4
    if (headerDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        // Bit 0x1000, the top bit of slot 3, chooses between changed and changedInstance for
        // comparing header.
        dirty = dirty or (if (if ((changed and 0x1000) == 0) composer.changed(header) else composer.changedInstance(header)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changedInstance(directionClicked)) 16384 else 8192)
    if ((0x30000 and changed) == 0) dirty = dirty or (if (composer.changedInstance(messageClicked)) 131072 else 65536)
    if ((0x180000 and changed) == 0) dirty = dirty or (if (composer.changedInstance(extContentClicked)) 1048576 else 524288)
    // Same skip rule as above, across seven slots: receiver, viewModel, modifier, header and the
    // three callbacks.
    if ((0x92493 and dirty) == 599186 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        // headerContent starts as the passed header, so this reset is what makes a defaulted call
        // ignore that value and skip the header content below.
        if (headerDefault != 0) {
            headerContent = null
        }
        val titleState = FlowStates.collect(viewModel.title, null, null, composer, 48, 2)
        val departureTimeValue = FlowStates.collect(viewModel.departureTime, null, null, composer, 48, 2).value as TimeDisplay?
        val arrivalTimeValue = FlowStates.collect(viewModel.arrivalTime, null, null, composer, 48, 2).value as TimeDisplay?
        val timeInfo = FlowStates.collect(viewModel.timeInfo, null, null, composer, 48, 2).value as TimeInfo?
        val statusState = FlowStates.collect(viewModel.status, null, null, composer, 48, 2)
        val sectionsState = FlowStates.collect(viewModel.sections, null, null, composer, 48, 2)
        val departureStopState = FlowStates.collect(viewModel.departureStop, null, null, composer, 48, 2)
        val departureTextState = FlowStates.collect(viewModel.departureText, null, null, composer, 48, 2)
        val arrivalStopState = FlowStates.collect(viewModel.arrivalStop, null, null, composer, 48, 2)
        val arrivalTextState = FlowStates.collect(viewModel.arrivalText, null, null, composer, 48, 2)
        // The three list flows use an empty list as their initial value; the others start from
        // null.
        val upperMessagesState = FlowStates.collect(viewModel.upperMessages, emptyList<Any?>(), null, composer, 48, 2)
        val lowerMessagesState = FlowStates.collect(viewModel.lowerMessages, emptyList<Any?>(), null, composer, 48, 2)
        val footerItemsState = FlowStates.collect(viewModel.footerItems, emptyList<Any?>(), null, composer, 48, 2)

        // Column layout node holding the optional header and the details
        val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.defaults.start, composer, 0)
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentLocals()
        // The column itself gets an empty Modifier; the caller's modifier is applied inside
        // showDetails instead.
        val materialized = androidx.compose.ui.c.c(Modifier, composer)
        val factory = LayoutNodeOps.Setters.constructor
        composer.startNode()
        // On first composition a new layout node is created from the factory; on later runs the
        // existing node is reused and only the setters below update it.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        NodeUpdaters.set(composer, LayoutNodeOps.Setters.setMeasurePolicy, measurePolicy)
        NodeUpdaters.set(composer, LayoutNodeOps.Setters.setLocals, locals)
        val setKeyHash = LayoutNodeOps.Setters.setKeyHash
        // The compound key hash is written only on insertion or when the remembered value differs
        // from the current one.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashUpdater.apply(keyHash, composer, keyHash, setKeyHash)
        }
        NodeUpdaters.set(composer, LayoutNodeOps.Setters.setModifier, materialized)

        composer.startReplaceGroup(1808306561)
        // Shifts header's slot (bits 10-12) down to bits 1-3 and sets bit 3. Example: a changed
        // header gives 2048, shr 9 yields 4, so 12 is passed; a defaulted header gives 0xc00,
        // which becomes 14.
        headerContent?.content(composer, ((dirty shr 9) and 0xe) or 8)
        composer.end(false)

        val titleText = titleState.value as StyledText?
        composer.startReplaceGroup(1808310718)
        // Resolving the text is itself a composable call, so it sits in its own replace group that
        // opens and closes whether or not titleText is null; a null title ends up as an empty
        // string.
        val titleString = if (titleText == null) null else TalnolorComposeKt.get(titleText, composer, 0)
        composer.end(false)
        val title = titleString?.string ?: ""

        // Missing times become a TimeDisplay with empty texts in the RealtimeRed style, so
        // showDetails never receives null times.
        val departureTime = departureTimeValue
            ?: TimeDisplay(StyledText(PlainTexts.of(""), TextStyle.RealtimeRed), null, null, PlainTexts.of(""))
        val arrivalTime = arrivalTimeValue
            ?: TimeDisplay(StyledText(PlainTexts.of(""), TextStyle.RealtimeRed), null, null, PlainTexts.of(""))

        val status = statusState.value as StatusInfo?
        val sections = sectionsState.value as List<*>?
        val departureName = (departureStopState.value as Stop?)?.getPlace()?.name
        val departureText = departureTextState.value as UiText?
        val arrivalName = (arrivalStopState.value as Stop?)?.getPlace()?.name
        val arrivalText = arrivalTextState.value as UiText?
        val upperMessages = upperMessagesState.value as List<*>?
        val lowerMessages = lowerMessagesState.value as List<*>?
        val footerItems = footerItemsState.value as List<*>?

        composer.startReplaceGroup(5004770)
        // The select action is remembered and rebuilt only when the viewModel instance changes or
        // nothing is stored yet (the empty marker); otherwise the stored object is reused on each
        // run.
        val viewModelChanged = composer.changedInstance(viewModel)
        var selectAction = composer.rememberedValue()
        val empty = UiComposer.Markers.empty
        if (viewModelChanged || selectAction === empty) {
            selectAction = ViewModelAction(viewModel)
            composer.updateRememberedValue(selectAction)
        }
        val onSelect = selectAction as Function1<*, *>
        composer.end(false)

        // A second group with the same key caches the indexed action, built with index 0, under
        // the same rule.
        composer.startReplaceGroup(5004770)
        val viewModelChangedAgain = composer.changedInstance(viewModel)
        var indexedAction = composer.rememberedValue()
        if (viewModelChangedAgain || indexedAction === empty) {
            indexedAction = ViewModelIndexedAction(0, viewModel)
            composer.updateRememberedValue(indexedAction)
        }
        val onIndexedAction = indexedAction as Function1<*, *>
        composer.end(false)

        // Remaps flags into showDetails' layout. dirty shr 3 moves modifier from slot 2 (bits 7-9)
        // to slot 1 (bits 4-6), so 256 becomes 32. shl 9 moves the three callbacks from bits 13-21
        // to bits 22-30, slots 7-9 of changed1. All other slots are zero, so showDetails compares
        // those values itself.
        showDetails(
            modifier, title, departureTime, arrivalTime, timeInfo, status, sections, departureName, departureText,
            arrivalName, arrivalText, upperMessages, lowerMessages, footerItems, onSelect, onIndexedAction,
            directionClicked, messageClicked, extContentClicked, composer,
            (dirty and 0xe) or ((dirty shr 3) and 0x70), (dirty shl 9) and 0x7fc00000
        )
        // end(true) closes the column node opened by startNode.
        composer.end(true)
    }
    // Captures headerContent, which is null when header was defaulted, along with the original
    // changed and defaults bits.
    composer.endRestartGroup()?.updateBlock = ShowHeaderRestart(this, viewModel, modifier, headerContent, directionClicked, messageClicked, extContentClicked, changed, defaults)
}

/**
 * Builds a column node from modifier with a level inside it whose body, DetailsContent, receives
 * every value and callback. The values arrive already resolved, so no flows are read here.
 */
fun LevelScope.showDetails(
    modifier: Modifier?,
    title: String,
    departureTime: TimeDisplay,
    arrivalTime: TimeDisplay,
    timeInfo: TimeInfo?,
    status: StatusInfo?,
    sections: List<*>?,
    departureName: String?,
    departureText: UiText?,
    arrivalName: String?,
    arrivalText: UiText?,
    upperMessages: List<*>?,
    lowerMessages: List<*>?,
    footerItems: List<*>?,
    onSelect: Function1<*, *>,
    onIndexedAction: Function1<*, *>,
    directionClicked: Function1<*, *>,
    messageClicked: Function1<*, *>,
    extContentClicked: Function1<*, *>,
    parentComposer: UiComposer,
    changed: Int,
    changed1: Int,
) {
    val composer = parentComposer.startRestartGroup(768614407)
    var dirty = if ((changed and 6) == 0) (if (composer.changed(this)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changed(title)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedInstance(departureTime)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changedInstance(arrivalTime)) 16384 else 8192)
    if ((changed and 0x30000) == 0) dirty = dirty or (if (composer.changedInstance(timeInfo)) 131072 else 65536)
    if ((changed and 0x180000) == 0) dirty = dirty or (if (composer.changedInstance(status)) 1048576 else 524288)
    if ((changed and 0xc00000) == 0) dirty = dirty or (if (composer.changedInstance(sections)) 8388608 else 4194304)
    if ((changed and 0x6000000) == 0) dirty = dirty or (if (composer.changed(departureName)) 67108864 else 33554432)
    if ((changed and 0x30000000) == 0) dirty = dirty or (if (composer.changedInstance(departureText)) 536870912 else 268435456)
    // The first word holds bit 0 plus ten three-bit slots, which fills bits 0-30, so arrivalName
    // and the later arguments start over at slot 0 of changed1.
    var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.changed(arrivalName)) 4 else 2) else changed1
    if ((changed1 and 0x30) == 0) dirty1 = dirty1 or (if (composer.changedInstance(arrivalText)) 32 else 16)
    if ((changed1 and 0x180) == 0) dirty1 = dirty1 or (if (composer.changedInstance(upperMessages)) 256 else 128)
    if ((changed1 and 0xc00) == 0) dirty1 = dirty1 or (if (composer.changedInstance(lowerMessages)) 2048 else 1024)
    if ((changed1 and 0x6000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(footerItems)) 16384 else 8192)
    if ((changed1 and 0x30000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onSelect)) 131072 else 65536)
    if ((changed1 and 0x180000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onIndexedAction)) 1048576 else 524288)
    if ((changed1 and 0xc00000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(directionClicked)) 8388608 else 4194304)
    if ((changed1 and 0x6000000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(messageClicked)) 67108864 else 33554432)
    if ((changed1 and 0x30000000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(extContentClicked)) 536870912 else 268435456)
    // Skipping needs both words to read all-unchanged with bit 0 clear, and isSkipping to be true.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.defaults.start, composer, 0)
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentLocals()
        // Unlike in showHeader, this column materializes the caller's modifier.
        val materialized = androidx.compose.ui.c.c(modifier, composer)
        val factory = LayoutNodeOps.Setters.constructor
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        NodeUpdaters.set(composer, LayoutNodeOps.Setters.setMeasurePolicy, measurePolicy)
        NodeUpdaters.set(composer, LayoutNodeOps.Setters.setLocals, locals)
        val setKeyHash = LayoutNodeOps.Setters.setKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashUpdater.apply(keyHash, composer, keyHash, setKeyHash)
        }
        NodeUpdaters.set(composer, LayoutNodeOps.Setters.setModifier, materialized)
        // (dirty and 0xe) forwards the receiver slot, and 0x180 presets slot 2, the DetailsContent
        // lambda, as decided.
        LevelLayouts.level(
            this, 0L,
            ComposableLambdas.lambda(
                -1289401678,
                DetailsContent(
                    departureName, departureText, lowerMessages, messageClicked, extContentClicked, sections,
                    onSelect, onIndexedAction, directionClicked, arrivalName, arrivalText, footerItems, title,
                    departureTime, arrivalTime, timeInfo, status, upperMessages
                ),
                composer
            ),
            composer, (dirty and 0xe) or 0x180
        )
        composer.end(true)
    }
    // Registers re-invocation with all arguments and both original change words.
    composer.endRestartGroup()?.updateBlock = ShowDetailsRestart(
        this, modifier, title, departureTime, arrivalTime, timeInfo, status, sections, departureName, departureText,
        arrivalName, arrivalText, upperMessages, lowerMessages, footerItems, onSelect, onIndexedAction,
        directionClicked, messageClicked, extContentClicked, changed, changed1
    )
}

/**
 * Draws a surface holding a row whose content, MessageTextItems, receives the text, messages,
 * optional action and both click callbacks.
 */
fun GroupScope.showMessageText(
    text: String,
    action: UiText?,
    messages: List<AbstractDelegate>,
    onMessageClicked: (AbstractDelegate) -> Unit,
    onExtContentClicked: (ExtContent) -> Unit,
    parentComposer: UiComposer,
    changed: Int,
) {
    val composer = parentComposer.startRestartGroup(-1737041307)
    var dirty = if ((changed and 6) == 0) (if (composer.changed(this)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(text)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedInstance(action)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedInstance(messages)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changedInstance(onMessageClicked)) 16384 else 8192)
    if ((0x30000 and changed) == 0) dirty = dirty or (if (composer.changedInstance(onExtContentClicked)) 131072 else 65536)
    if ((0x12493 and dirty) == 74898 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        // The replace group is opened and closed around the surface call, only in the non-skipping
        // branch.
        composer.startReplaceGroup(324527723)
        // The flags passed after this lambda forward the receiver slot and preset slot 1, the
        // content lambda, with 0x30.
        GroupLayouts.surface(this, ComposableLambdas.lambda(-1169970337, { surfaceScope: SurfaceScope, innerComposer: UiComposer, innerChanged: Int ->
            var flags = innerChanged
            if ((flags and 6) == 0) {
                flags = flags or (if (innerComposer.changed(surfaceScope)) 4 else 2)
            }
            // Skips when the surface scope is unchanged, bit 4 from the caller is set, and bit 0
            // is clear.
            if ((flags and 0x13) == 18 && innerComposer.isSkipping()) {
                innerComposer.skipToGroupEnd()
            } else {
                // 0x180 presets the row's content lambda in slot 2. The trailing 1 marks the null
                // argument after surfaceScope as defaulted, following showHeader's defaults
                // scheme.
                SurfaceLayouts.row(
                    surfaceScope, null,
                    ComposableLambdas.lambda(591425001, MessageTextItems(text, messages, action, onMessageClicked, onExtContentClicked), innerComposer),
                    innerComposer, (flags and 0xe) or 0x180, 1
                )
            }
            Unit
        }, composer), composer, (dirty and 0xe) or 0x30)
        composer.end(false)
    }
    composer.endRestartGroup()?.updateBlock = ShowMessageTextRestart(this, text, action, messages, onMessageClicked, onExtContentClicked, changed)
}
