/*
 * Draws a search bar as nested Compose layout nodes: an outer column holding an inner column with
 * a row of icons and a hint or text field, then optional areas below that report their positions.
 * Each composable packs per-parameter change state into `dirty` ints. When every parameter slot
 * reports unchanged and recomposition is not forced, the body is skipped. SearchBarWithConfig
 * unpacks a SearchBarConfig into SearchBarContent. SearchBarContent picks the hint or the editable
 * field by variant ordinal and calls SearchInputItem for the leading, action and trailing icons
 * and SearchDragHandle for the bottom sheet variant. Each function stores a restart lambda that
 * calls itself again with bit 0 of `changed` set, which forces a full recompose.
 */
package talnolor

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsModifier
import androidx.core.view.WindowInsetsCompat

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/**
 * Drag handle for bottom sheet search (visual indicator).
 */
fun SearchDragHandle(composer: Composer, changed: Int) {
    // The handle has no parameters, so it can only skip when the caller passes changed == 0 and
    // the composer allows skipping; the restart lambda passes 1, which forces the body to run
    // again.
    val impl = composer.startRestartGroup(2086156739)
    if (changed == 0 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        val center = Alignment.Center
        val base = Modifier
        val fillMaxSize = androidx.compose.foundation.layout.g.a_4
        val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
        val keyHash = impl.compoundKeyHash
        val localMap = impl.currentCompositionLocalMap
        val materialized = androidx.compose.ui.c.c(fillMaxSize, impl)
        val nodeFactory = ComposeUiNode.Constructor
        // Emits one layout node: a new node is created on first insertion, otherwise the existing
        // one is reused, and then the measure policy, composition locals and modifier are written
        // into it. The same sequence is repeated for every column, row and box in this file.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        Updater.set(impl, ComposeUiNode.SetMeasurePolicy, measurePolicy)
        Updater.set(impl, ComposeUiNode.SetResolvedCompositionLocals, localMap)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insertion or when it differs from the remembered value,
        // which avoids rewriting an unchanged node.
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            CompositeKeyHash.update(keyHash, impl, keyHash, setKeyHash)
        }
        Updater.set(impl, ComposeUiNode.SetModifier, materialized)
        // Used as the handle height and as its top padding
        val handleHeight = 5f
        val handleShape = ClipModifier.clip(
            androidx.compose.foundation.layout.g.p(base, 36f, handleHeight),
            RoundedShapes.percent(100)
        )
        // Reading the theme inside its own replace group keeps the group structure the same on
        // every composition.
        impl.startReplaceGroup(1003801869)
        val colors = impl.consume(ThemeLocals.LocalTheme).colors
        impl.end(false)
        BoxKt.Box(
            androidx.compose.foundation.layout.f.j(
                androidx.compose.foundation.a.b(handleShape, colors.lines.handle.color, RectangleShapes.Rectangle),
                0.0f, handleHeight, 0.0f, 0.0f, 13
            ),
            impl,
            0
        )
        // Closes the node opened by startReusableNode; each startReusableNode must be paired with
        // end(true) before endRestartGroup.
        impl.end(true)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = { recomposer, _ -> SearchDragHandle(recomposer, 1) }
    }
}

/**
 * Icon of the search bar; clickable when a click action is given.
 */
fun SearchInputItem(
    icon: IconImage?,
    modifier: Modifier?,
    contentDescription: String?,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val impl = composer.startRestartGroup(1043572482)
    var dirty: Int
    if ((changed and 6) == 0) {
        // Each parameter owns a 3-bit slot in `dirty`: a value of 2 (or 16, 128, 1024 for later
        // slots) means unchanged and 4 (32, 256, 2048) means changed. A slot is only compared here
        // when the caller left it as 0 in `changed`.
        dirty = (if (impl.changedInstance(icon)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefault = defaults and 2
    var itemModifier: Modifier?
    if (modifierDefault != 0) {
        // With bit 1 of `defaults` set, the modifier slot is marked static (0x30) and the argument
        // is later replaced by a bare Modifier.
        dirty = dirty or 0x30
        itemModifier = modifier
    } else if ((changed and 0x30) == 0) {
        itemModifier = modifier
        dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
    } else {
        itemModifier = modifier
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changed(contentDescription)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(onClick)) 2048 else 1024)
    }
    // The body is skipped only when bit 0 (force) is clear and all four slots carry their
    // unchanged bit. For example, dirty = 2|16|128|1024 = 1170 skips, but a changed onClick (2048
    // instead of 1024) does not.
    if ((dirty and 0x493) == 1170 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        var clickModifier: Modifier = Modifier
        if (modifierDefault != 0) {
            itemModifier = clickModifier
        }
        // A null icon draws nothing: the restart group is closed early with its own restart
        // lambda, so the function still recomposes later if an icon arrives.
        if (icon == null) {
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.block = { recomposer, _ ->
                    SearchInputItem(icon, itemModifier, contentDescription, onClick, recomposer, changed or 1, defaults)
                }
                return
            }
            return
        }
        impl.startReplaceGroup(1603375867)
        val contentColors = impl.consume(ThemeLocals.LocalTheme).contentColors
        impl.end(false)
        val tint = contentColors.standard.tint
        impl.startReplaceGroup(606330180)
        val dimensions = impl.consume(ThemeLocals.LocalTheme).dimensions
        impl.end(false)
        val sizedModifier = androidx.compose.foundation.layout.g.o(itemModifier, dimensions.icons.size)
        impl.startReplaceGroup(2145795093)
        if (onClick != null) {
            impl.startReplaceGroup(5004770)
            // The wrapper is rebuilt only when the onClick slot is exactly "changed" (2048) or
            // nothing has been remembered yet; a stable onClick keeps the same lambda, so the
            // click modifier does not change between compositions.
            val onClickChanged = (dirty and 0x1c00) == 2048
            var cached = impl.rememberedValue()
            if (onClickChanged || cached === Composer.Empty) {
                cached = { onClick() }
                impl.updateRememberedValue(cached)
            }
            val clickAction = cached as () -> Unit
            impl.end(false)
            // The click modifier is applied only when onClick is non-null; otherwise clickModifier
            // stays a bare Modifier and the icon is not clickable.
            clickModifier = androidx.compose.foundation.c.c(clickModifier, false, null, null, clickAction, 7)
        }
        impl.end(false)
        AppIcons.Icon(
            icon,
            contentDescription,
            sizedModifier.then(clickModifier),
            tint,
            impl,
            ((dirty shr 3) and 0x70) or (dirty and 0xe),
            0
        )
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = { recomposer, _ ->
            SearchInputItem(icon, itemModifier, contentDescription, onClick, recomposer, changed or 1, defaults)
        }
    }
}

/**
 * Search hint text shown in place of the input field.
 */
fun SearchHintText(
    modifier: Modifier,
    text: String?,
    onTextLayout: (Any?) -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer.startRestartGroup(-1860860285)
    var dirty: Int
    if ((changed and 6) == 0) {
        // The three slots cover modifier (bits 1–3), text (4–6) and onTextLayout (7–9); only slots
        // the caller left as 0 are compared.
        dirty = (if (impl.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(text)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onTextLayout)) 256 else 128)
    }
    // 0x93 covers the force bit plus the low bit of each of the three slots; 146 = 2|16|128 means
    // all three are unchanged.
    if ((dirty and 0x93) == 146 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        val empty = Composer.Empty
        // A null text is shown as an empty string, so the Text node is always emitted.
        val hintText = text ?: ""
        impl.startReplaceGroup(-1491712894)
        val typography = impl.consume(ThemeLocals.LocalTheme).typography
        impl.end(false)
        val style = typography.body.regular.style
        impl.startReplaceGroup(1603375867)
        val contentColors = impl.consume(ThemeLocals.LocalTheme).contentColors
        impl.end(false)
        val color = contentColors.standard.tint
        impl.startReplaceGroup(1849434622)
        var cached = impl.rememberedValue()
        // The semantics block has no inputs, so it is created once per call site and reused for
        // every composition.
        if (cached === empty) {
            cached = HintSemanticsBlock(1)
            impl.updateRememberedValue(cached)
        }
        val semanticsBlock = cached as (Any?) -> Unit
        impl.end(false)
        TextViews.Text(
            hintText, style, SemanticsModifier.semantics(modifier, false, semanticsBlock), color,
            0L, 0L, null, 0L, 2, false, 3, 0, onTextLayout, impl, 0,
            ((dirty shl 12) and 0x380000) or 0x6180, 45040
        )
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = { recomposer, _ -> SearchHintText(modifier, text, onTextLayout, recomposer, changed or 1) }
    }
}

/**
 * Main SearchBar composable - unified API for all search UI variants.
 *
 * @param config Search bar configuration
 * @param stateHolder State holder notified about the bar's layout (optional)
 */
fun SearchBarWithConfig(
    config: SearchBarConfig,
    stateHolder: SearchStateHolder?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val impl = composer.startRestartGroup(-1678388854)
    // The config slot ignores any static bits the caller passes and is always compared by
    // instance, so a new config object, even with equal contents, runs the body.
    val dirtyConfig = (if (impl.changedInstance(config)) 4 else 2) or changed
    val stateHolderDefault = defaults and 2
    val dirty: Int
    var holder: SearchStateHolder?
    if (stateHolderDefault != 0) {
        dirty = dirtyConfig or 0x30
        holder = stateHolder
    } else {
        holder = stateHolder
        dirty = dirtyConfig or (if (impl.changed(stateHolder)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        // When the defaults bit for stateHolder is set, any passed holder is dropped and null is
        // used; the restart lambda captures this null, not the original argument.
        if (stateHolderDefault != 0) {
            holder = null
        }
        // Moves the stateHolder slot from bits 4–6 to bits 10–12, which is the stateHolder slot of
        // SearchBarContent's second change word. Every other parameter gets 0 and is compared
        // there.
        val contentChanged = (dirty shl 6) and 0x1c00
        val onSearchAction = config.onSearchAction
        SearchBarContent(
            config.variant, config.modifier, config.text, config.leadingIcon, config.actionIcon,
            config.trailingIcon, config.leadingIconDescription, config.actionIconDescription,
            config.trailingIconDescription, config.onLeadingIconClick, config.onActionIconClick,
            config.onTrailingIconClick, config.showBackground, holder, config.expandedContent,
            config.isExpanded, config.fieldOptions, config.focusRequester, config.onTextChange,
            onSearchAction, impl, 0, contentChanged
        )
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = { recomposer, _ -> SearchBarWithConfig(config, holder, recomposer, changed or 1, defaults) }
    }
}

/**
 * SearchBar content that handles all variants.
 */
fun SearchBarContent(
    variant: SearchVariant,
    modifier: Modifier,
    text: String?,
    leadingIcon: IconImage?,
    actionIcon: IconImage?,
    trailingIcon: IconImage?,
    leadingIconDescription: String?,
    actionIconDescription: String?,
    trailingIconDescription: String?,
    onLeadingIconClick: (() -> Unit)?,
    onActionIconClick: (() -> Unit)?,
    onTrailingIconClick: (() -> Unit)?,
    showBackground: Boolean,
    stateHolder: SearchStateHolder?,
    expandedContent: ((Composer, Int) -> Unit)?,
    isExpanded: Boolean,
    fieldOptions: TextFieldOptions?,
    focusRequester: FocusRequester?,
    onTextChange: ((Any?) -> Unit)?,
    onSearchAction: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    val impl = composer.startRestartGroup(64983595)
    // The first ten parameters are always compared, whatever the caller sets in `changed`, because
    // their results are OR-ed in unconditionally. The remaining ten in `dirty1` are compared only
    // when their slot in changed1 is 0.
    var dirty = changed or (if (impl.changed(variant.ordinal)) 4 else 2)
    dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
    dirty = dirty or (if (impl.changed(text)) 256 else 128)
    dirty = dirty or (if (impl.changedInstance(leadingIcon)) 2048 else 1024)
    dirty = dirty or (if (impl.changedInstance(actionIcon)) 16384 else 8192)
    dirty = dirty or (if (impl.changedInstance(trailingIcon)) 131072 else 65536)
    dirty = dirty or (if (impl.changed(leadingIconDescription)) 1048576 else 524288)
    dirty = dirty or (if (impl.changed(actionIconDescription)) 8388608 else 4194304)
    dirty = dirty or (if (impl.changed(trailingIconDescription)) 67108864 else 33554432) or
        (if (impl.changedInstance(onLeadingIconClick)) 536870912 else 268435456)
    var dirty1: Int
    if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (!impl.changedInstance(onActionIconClick)) 2 else 4)
    } else {
        dirty1 = changed1
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (impl.changedInstance(onTrailingIconClick)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (impl.changed(showBackground)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (impl.changed(stateHolder)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (impl.changedInstance(expandedContent)) 16384 else 8192)
    }
    if ((0x30000 and changed1) == 0) {
        dirty1 = dirty1 or (if (impl.changed(isExpanded)) 131072 else 65536)
    }
    if ((0x180000 and changed1) == 0) {
        dirty1 = dirty1 or (if (impl.changed(fieldOptions)) 1048576 else 524288)
    }
    if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or (if (impl.changed(focusRequester)) 8388608 else 4194304)
    }
    if ((changed1 and 0x6000000) == 0) {
        dirty1 = dirty1 or (if (impl.changedInstance(onTextChange)) 67108864 else 33554432)
    }
    dirty1 = if ((changed1 and 0x30000000) == 0) {
        dirty1 or (if (impl.changedInstance(onSearchAction)) 536870912 else 268435456)
    } else {
        dirty1
    }
    // 0x12492493 covers the force bit and the low bit of all ten slots in each word; 306783378 has
    // every low bit set, so the body is skipped only when all twenty parameters are unchanged.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        val empty = Composer.Empty
        val activity = ContextUtils.findActivity(impl.consume(LocalContext))
        val density = impl.consume(CompositionLocals.LocalDensity)
        val barDimensions = Theme.dimensions(impl).bar
        val layoutDirection = impl.consume(CompositionLocals.LocalLayoutDirection)
        // startPadding and endPadding come from the bar insets for the current layout direction;
        // they are reused as horizontal padding of the icon row and of the expanded content.
        val insetsPadding = WindowInsetsSupport.asPaddingValues(WindowInsetsHolder.current(impl).barInsets, impl)
        val startPadding = androidx.compose.foundation.layout.f.d(insetsPadding, layoutDirection)
        val endPadding = androidx.compose.foundation.layout.f.c(insetsPadding, layoutDirection)
        val columnArrangement = Arrangement.spacedBy(Theme.dimensions(impl).bar.spacing)
        val focusableModifier = androidx.compose.foundation.d.a(modifier, true, null)
        impl.startReplaceGroup(-1975224923)
        val base = Modifier
        // Elevation is applied whenever expanded content exists or the background is shown; a bare
        // transparent bar gets no shadow.
        val elevation = if (expandedContent == null && !showBackground) {
            base
        } else {
            Elevation.elevated(base, ElevationStyles.defaults.low.shadow, Theme.colors(impl))
        }
        impl.end(false)
        val elevatedModifier = focusableModifier.then(elevation)
        impl.startReplaceGroup(-1975217442)
        impl.end(false)
        val chainedModifier = elevatedModifier.then(base)
        impl.startReplaceGroup(-1975212297)
        // Without a background the bar is filled with transparent, but the background modifier is
        // still applied, so the modifier chain has the same shape in both cases.
        val backgroundColor = if (showBackground) Theme.colors(impl).surface.color else ColorConstants.Transparent
        impl.end(false)
        val rectangle = RectangleShapes.Rectangle
        val backgroundModifier = androidx.compose.foundation.a.b(chainedModifier, backgroundColor, rectangle)
        val defaultVariant = SearchVariant.DEFAULT
        val statusBarPadding: Modifier
        // Only the DEFAULT and SEARCH variants are padded for the status bar; every other variant
        // gets no top inset.
        if (variant != defaultVariant && variant != SearchVariant.SEARCH) {
            statusBarPadding = base
        } else {
            // Top inset of the status bar from the activity's root window insets
            val rootInsets = activity?.window?.decorView?.rootWindowInsets
            val statusBarTop = if (rootInsets != null) {
                WindowInsetsCompat.toWindowInsetsCompat(rootInsets, null).impl.getInsets(1).top
            } else {
                // Without an activity or root insets (for example before the view is attached) the
                // top inset is 0, so the bar is drawn unpadded until insets are available.
                0
            }
            val insets = WindowInsetsSupport.windowInsets(statusBarTop, 13)
            statusBarPadding = androidx.compose.ui.c.a(base, InspectorInfos.None, InsetsPaddingFactory(insets))
        }
        val paddedForStatusBar = backgroundModifier.then(statusBarPadding)
        val fillMaxSize = androidx.compose.foundation.layout.g.a_4
        val filledModifier = paddedForStatusBar.then(fillMaxSize)
        val verticalPadding = barDimensions.spacing
        // verticalPadding is the bar spacing; it is also handed to both position listeners below,
        // which rebuild when it changes.
        val columnModifier = androidx.compose.foundation.layout.f.h(filledModifier, 0.0f, verticalPadding, 1)
        val start = Alignment.Start
        val columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, start, impl, 0)
        val columnKeyHash = impl.compoundKeyHash
        val columnLocalMap = impl.currentCompositionLocalMap
        val columnMaterialized = androidx.compose.ui.c.c(columnModifier, impl)
        val nodeFactory = ComposeUiNode.Constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater.set(impl, setMeasurePolicy, columnPolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater.set(impl, setLocals, columnLocalMap)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
            CompositeKeyHash.update(columnKeyHash, impl, columnKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater.set(impl, setModifier, columnMaterialized)
        val animatedModifier = androidx.compose.animation.e.a(base)
        val innerColumnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, start, impl, 0)
        val innerColumnKeyHash = impl.compoundKeyHash
        val innerColumnLocalMap = impl.currentCompositionLocalMap
        val innerColumnMaterialized = androidx.compose.ui.c.c(animatedModifier, impl)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        Updater.set(impl, setMeasurePolicy, innerColumnPolicy)
        Updater.set(impl, setLocals, innerColumnLocalMap)
        if (impl.inserting || impl.rememberedValue() != innerColumnKeyHash) {
            CompositeKeyHash.update(innerColumnKeyHash, impl, innerColumnKeyHash, setKeyHash)
        }
        Updater.set(impl, setModifier, innerColumnMaterialized)
        impl.startReplaceGroup(224005386)
        val bottomSheet = SearchVariant.BOTTOM_SHEET
        // Only the BOTTOM_SHEET variant draws the drag handle, and it is drawn above the icon row.
        if (variant == bottomSheet) {
            SearchDragHandle(impl, 0)
        }
        impl.end(false)
        impl.startReplaceGroup(5004770)
        val textChanged = (dirty and 0x380) == 256
        var cachedState = impl.rememberedValue()
        // A new state holding true is created whenever the text slot reports a change (256). So
        // every new text resets the row to vertical centering until the hint layout updates it
        // again.
        if (textChanged || cachedState === empty) {
            cachedState = SnapshotStates.mutableStateOf(true)
            impl.updateRememberedValue(cachedState)
        }
        // Centers the row vertically; updated from the hint text layout
        val centerRow = cachedState as SnapshotMutableState<Boolean>
        impl.end(false)
        val rowModifier = androidx.compose.foundation.layout.f.h(
            androidx.compose.foundation.layout.f.j(base, startPadding, 0.0f, endPadding, 0.0f, 10),
            Theme.dimensions(impl).content.spacing, 0.0f, 2
        )
        // Reading centerRow.value here makes the row's measure policy recompose when the hint
        // layout flips the state.
        val rowAlignment = if (centerRow.value) Alignment.CenterVertically else Alignment.Top
        val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(Theme.dimensions(impl).content.spacing), rowAlignment, impl, 0)
        val rowKeyHash = impl.compoundKeyHash
        val rowLocalMap = impl.currentCompositionLocalMap
        val rowMaterialized = androidx.compose.ui.c.c(rowModifier, impl)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        Updater.set(impl, setMeasurePolicy, rowPolicy)
        Updater.set(impl, setLocals, rowLocalMap)
        if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
            CompositeKeyHash.update(rowKeyHash, impl, rowKeyHash, setKeyHash)
        }
        Updater.set(impl, setModifier, rowMaterialized)
        val leadingModifier = androidx.compose.ui.platform.d.a(base, "naviBar_topLeft")
        val dirtyShr12 = dirty shr 12
        val dirtyShr18 = dirty shr 18
        // Repacks slots for the leading icon. The leadingIcon slot moves from bits 10–12 to 1–3,
        // the modifier is marked static (0x30), the description moves from 19–21 to 7–9, and
        // onLeadingIconClick moves from 28–30 to 10–12.
        SearchInputItem(
            leadingIcon, leadingModifier, leadingIconDescription, onLeadingIconClick, impl,
            ((dirty shr 9) and 0xe) or 0x30 or (dirtyShr12 and 0x380) or (dirtyShr18 and 0x1c00),
            0
        )
        val ordinal = variant.ordinal
        // Ordinals 0 and 1 show the non-editable hint and ordinal 2 shows the editable field; any
        // other ordinal throws instead of drawing a partial bar.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                throw ComposeErrors.noWhenBranch(-2106206651, impl, false)
            }
            impl.startReplaceGroup(-867360098)
            // A focus requester, when given, is attached to the field only; the hint branch never
            // uses it.
            val fieldModifier = if (focusRequester != null) androidx.compose.ui.focus.d.a(base, focusRequester) else base
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // The field takes weight 1 with fill, so it claims the row width left over by the
            // icons. A null text is passed as "". The field receives the action icon itself, and
            // (dirty1 shr 18) and 0xe moves the fieldOptions slot from bits 19–21 to 1–3.
            SearchTextFields.SearchTextField(
                fieldModifier.then(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)),
                false, false, null, null, null, null, actionIcon, actionIconDescription, text ?: "",
                fieldOptions, null, 0.0f, 0.0f, 0.0f, 0.0f, false, false, false, false, false, 0L, null,
                onTextChange, null, onSearchAction, onActionIconClick, impl,
                ((dirty shl 9) and 0x1c00000) or ((dirty shl 3) and 0xe000000),
                (dirty1 shr 18) and 0xe,
                ((dirty1 shr 15) and 0x1c00) or ((dirty1 shr 12) and 0x70000) or ((dirty1 shl 18) and 0x380000),
                25163902
            )
            impl.end(false)
        } else {
            impl.startReplaceGroup(-867836506)
            val zero = 0f
            val hintPadding = androidx.compose.foundation.layout.f.i(base, zero, 2f, zero, zero)
            val weight = 1.0f
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            val hintModifier = hintPadding.then(
                LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
            )
            impl.startReplaceGroup(5004770)
            val stateChanged = impl.changed(centerRow)
            var cachedLayout = impl.rememberedValue()
            // The layout callback is rebuilt whenever centerRow is a new state object, which
            // happens after each text change, so it always writes into the state the row currently
            // reads.
            if (stateChanged || cachedLayout === empty) {
                cachedLayout = TextLayoutStateUpdater(1, centerRow)
                impl.updateRememberedValue(cachedLayout)
            }
            val onHintLayout = cachedLayout as (Any?) -> Unit
            impl.end(false)
            // Only the text slot is forwarded, moved from bits 7–9 to 4–6; the modifier slot is
            // left as 0, so the hint always compares its modifier.
            SearchHintText(hintModifier, text, onHintLayout, impl, (dirty shr 3) and 0x70)
            impl.end(false)
        }
        impl.startReplaceGroup(-2106167809)
        // The separate action icon appears only for DEFAULT and BOTTOM_SHEET. Its slots come from
        // actionIcon (bits 13–15), actionIconDescription (22–24) and onActionIconClick (dirty1
        // bits 1–3), and defaults = 2 gives it a bare Modifier.
        if (variant == defaultVariant || variant == bottomSheet) {
            SearchInputItem(
                actionIcon, null, actionIconDescription, onActionIconClick, impl,
                (dirtyShr12 and 0xe) or ((dirty shr 15) and 0x380) or ((dirty1 shl 9) and 0x1c00),
                2
            )
        }
        impl.end(false)
        // The trailing item is always requested; when trailingIcon is null, SearchInputItem closes
        // its group without drawing anything.
        SearchInputItem(
            trailingIcon, null, trailingIconDescription, onTrailingIconClick, impl,
            ((dirty shr 15) and 0xe) or (dirtyShr18 and 0x380) or ((dirty1 shl 6) and 0x1c00),
            2
        )
        // These two end(true) calls close the row and then the inner column, in the reverse of the
        // order they were opened.
        impl.end(true)
        impl.end(true)
        impl.startReplaceGroup(663850629)
        // The spacer's position listener runs when the bar is expanded or has no expanded content.
        // It is rebuilt when the stateHolder slot reports changed (2048) or when density or
        // verticalPadding differ.
        if (isExpanded || expandedContent == null) {
            impl.startReplaceGroup(-1746271574)
            val listenerChanged = ((dirty1 and 0x1c00) == 2048) or impl.changed(density) or impl.changed(verticalPadding)
            var cachedListener = impl.rememberedValue()
            if (listenerChanged || cachedListener === empty) {
                cachedListener = SearchBarPositionListener(stateHolder, density, verticalPadding)
                impl.updateRememberedValue(cachedListener)
            }
            val onBarPositioned = cachedListener as (Any?) -> Unit
            impl.end(false)
            SpacerKt.Spacer(androidx.compose.ui.layout.c.a(base, onBarPositioned), impl)
        }
        impl.end(false)
        impl.startReplaceGroup(663864501)
        if (expandedContent != null) {
            // A box filled with the divider color is drawn between the icon row and the expanded
            // content.
            BoxKt.Box(
                androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.g.f(fillMaxSize, 1f),
                    Theme.colors(impl).lines.divider.color,
                    rectangle
                ),
                impl,
                0
            )
            val contentModifier = androidx.compose.foundation.layout.f.j(
                androidx.compose.foundation.layout.g.v(base),
                startPadding, 0.0f, endPadding, 0.0f, 10
            )
            impl.startReplaceGroup(-1224400529)
            // Besides the inputs of the spacer listener, this listener also depends on isExpanded
            // (changed bit 131072), so expanding or collapsing replaces it.
            val contentListenerChanged = ((dirty1 and 0x70000) == 131072) or ((dirty1 and 0x1c00) == 2048) or
                impl.changed(density) or impl.changed(verticalPadding)
            var cachedContentListener = impl.rememberedValue()
            if (contentListenerChanged || cachedContentListener === empty) {
                cachedContentListener = ExpandedContentPositionListener(isExpanded, stateHolder, density, verticalPadding)
                impl.updateRememberedValue(cachedContentListener)
            }
            val onContentPositioned = cachedContentListener as (Any?) -> Unit
            impl.end(false)
            val positionedContent = androidx.compose.ui.layout.c.a(contentModifier, onContentPositioned)
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxKeyHash = impl.compoundKeyHash
            val boxLocalMap = impl.currentCompositionLocalMap
            val boxMaterialized = androidx.compose.ui.c.c(positionedContent, impl)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            Updater.set(impl, setMeasurePolicy, boxPolicy)
            Updater.set(impl, setLocals, boxLocalMap)
            if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                CompositeKeyHash.update(boxKeyHash, impl, boxKeyHash, setKeyHash)
            }
            Updater.set(impl, setModifier, boxMaterialized)
            // The expandedContent slot (dirty1 bits 13–15) is passed down as bits 1–3, so the
            // content can skip when the lambda is unchanged.
            expandedContent.invoke(impl, (dirty1 shr 12) and 0xe)
            impl.end(true)
        }
        impl.end(false)
        // Closes the outer column; the replace group just above keeps the divider and content box
        // in one group whether or not expandedContent is null.
        impl.end(true)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        // The restart lambda sets bit 0 only in `changed`; changed1 is passed as received, and the
        // force bit in `changed` alone makes the skip check fail.
        scope.block = { recomposer, _ ->
            SearchBarContent(
                variant, modifier, text, leadingIcon, actionIcon, trailingIcon, leadingIconDescription,
                actionIconDescription, trailingIconDescription, onLeadingIconClick, onActionIconClick,
                onTrailingIconClick, showBackground, stateHolder, expandedContent, isExpanded, fieldOptions,
                focusRequester, onTextChange, onSearchAction, recomposer, changed or 1, changed1
            )
        }
    }
}
