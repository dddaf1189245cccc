/*
 * A composable body that lays out a sheet. It first derives sizes from the incoming Tint and the
 * system insets. It then emits one node holding the sheet's Content, followed by an optional
 * second node with a search bar for the top bar, and an extra-items bar when there are items. The
 * three ScopeHolder values go into the modifiers and remembered focus-property actions of the two
 * nodes. The group and node calls on the composer must stay balanced and in the same order on
 * every pass, because remembered values are found by their position in the composition.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.unit.LayoutDirection

class SheetContentLambda(
    val startRequester: ScopeHolder,
    private val sheetState: ComposeFragmentBase,
    val endRequester: ScopeHolder,
    val bottomRequester: ScopeHolder
) : Function3<Tint, Composer, Int, Unit> {

    /**
     * p2 carries the caller's change flags. They are merged into dirtyResult, which decides
     * whether the body runs or the whole group is skipped.
     */
    override fun invoke(it: Tint, composer: Composer, p2: Int) {
        val realm = composer
        var dirtyResult = p2

        // When bits 0x6 are clear, the caller gave no change flag for the Tint. The composer is
        // asked instead, and 4 (changed) or 2 (unchanged) is recorded.
        if (dirtyResult and 0x6 == 0) {
            val invalid = realm.changed(it)
            val changedBits = if (invalid) 4 else 2
            dirtyResult = dirtyResult or changedBits
        }
        // Example: p2 = 0x10 with an unchanged Tint gives dirtyResult 0x12. Then 0x12 and 0x13
        // equals 0x12, so while the composer is skipping the else branch runs. With p2 = 0,
        // dirtyResult is 2, and the body always runs.
        if (dirtyResult and 0x13 != 0x12 || !realm.isSkipping()) {
            val layoutDirection = realm.consume(LayoutDirectionLocal) as LayoutDirection
            val value = androidx.compose.foundation.layout.f.d(it, layoutDirection)
            val desiredWidth = androidx.compose.foundation.layout.f.d(
                insetsPadding(InsetsHolder.current(realm).systemInsets, realm),
                layoutDirection
            )
            val mayBeWidthMatterLessThanSomething = value
            // Keeps the larger of the Tint value and the insets value. For example, 8 against 24
            // gives 24.
            val maxWidth = if (mayBeWidthMatterLessThanSomething < desiredWidth)
                desiredWidth
            else mayBeWidthMatterLessThanSomething
            val endPadding = androidx.compose.foundation.layout.f.c(it, layoutDirection)
            val insetsEndPadding = androidx.compose.foundation.layout.f.c(
                insetsPadding(InsetsHolder.current(realm).systemInsets, realm),
                layoutDirection
            )
            // The same larger-of rule applies to the second pair of values, which become the third
            // ComposeState value.
            val maxHeight = if (endPadding < insetsEndPadding) insetsEndPadding else endPadding
            val eventsChanged = androidx.compose.ui.d.a.b
            val modifier = androidx.compose.ui.focus.d.a(
                eventsChanged,
                startRequester
            )
            // Wraps the remembered ConfigAction in its own group. On the first pass the slot holds
            // Composer.Empty, so the action is created and stored. Later passes reuse the stored
            // action.
            realm.startGroup(5004770)
            var retentionResolution = realm.rememberedValue()
            if (retentionResolution === Composer.Empty) {
                retentionResolution = ConfigAction(0, endRequester)
                realm.updateRememberedValue(retentionResolution)
            }
            val configState = retentionResolution
            realm.endGroup()
            @Suppress("UNCHECKED_CAST")
            val focusModifier = androidx.compose.ui.focus.c.a(modifier, configState as (FocusProperties) -> Unit)
            val onClick = ComposeAlignmentDefaults.AlignmentConstants.topLeft
            val contentAlignment = BoxLayoutUtils.overrideFor(onClick, false)
            val currentCompositeKeyHash = realm.compoundKeyHash()
            val compositionLocalMap = realm.currentLocalMap()
            val materialized = androidx.compose.ui.c.c(focusModifier, realm)
            val constructor = ComposeNodes.rootKey
            // The applier is checked before any node is emitted.
            if (realm.applier() == null) {
                ComposeRuntimeCheck.invalidApplier()
            }
            // Opens the first node. While inserting, a new node is built with rootKey; later
            // passes reuse the existing node. This node must be closed by the endNode that follows
            // Content.
            realm.startReusableNode()
            if (realm.isInserting()) realm.createNode(constructor) else realm.useNode()
            val updateRoot = ComposeNodes.policyAction
            ValueUpdater.updateIfChanged(realm, updateRoot, contentAlignment)
            val updateContentDrawScope = ComposeNodes.insetsAction
            ValueUpdater.updateIfChanged(realm, updateContentDrawScope, compositionLocalMap)
            val setMeasurePolicy = ComposeNodes.noOpAction
            val locker = realm.isInserting()
            // configureComposer runs when the node is new or when the stored value no longer
            // matches the current compound key hash.
            if (locker || realm.rememberedValue() != currentCompositeKeyHash) {
                ComposerHelper.configureComposer(
                    currentCompositeKeyHash,
                    realm,
                    currentCompositeKeyHash,
                    setMeasurePolicy
                )
            }
            val listener = ComposeNodes.modifierAction
            ValueUpdater.updateIfChanged(realm, listener, materialized)
            val bottomBarContent = sheetState
            val events = bottomBarContent.events

            // The larger of the events state value and the Tint's top becomes the second
            // ComposeState value. For example, 12 against 30 gives 30.
            val cCurrentStateAsInt = (events.state.value as SizeValue).value
            val c2CurrentStateAsInt = it.top()
            val navBarWindowInsetBottom = if (cCurrentStateAsInt < c2CurrentStateAsInt)
                c2CurrentStateAsInt else cCurrentStateAsInt

            val imeInsetBottom = it.bottom()

            // Content is composed while the first node is open, so whatever it emits lands inside
            // that node.
            bottomBarContent.Content(
                ComposeState(
                    maxWidth,
                    navBarWindowInsetBottom,
                    maxHeight,
                    imeInsetBottom,
                ), realm, 0
            )
            realm.endNode()

            // The top bar is read only after the first node is closed, so the search-bar node
            // becomes a sibling of the content node.
            val topBar = bottomBarContent.getTopBar(realm)

            // This group is opened whether or not a top bar exists, which keeps the slots after it
            // in the same place in both cases.
            realm.startGroup(1902358984)
            if (topBar != null) {
                // The second node repeats the first node's steps, using bottomRequester. Its
                // remembered focus action is built once from startRequester.
                val comWeigh = androidx.compose.ui.focus.d.a(eventsChanged, bottomRequester)
                realm.startGroup(5004770)
                var lu = realm.rememberedValue()
                if (lu === Composer.Empty) {
                    lu = FocusPropertiesAction(startRequester)
                    realm.updateRememberedValue(lu)
                }
                @Suppress("UNCHECKED_CAST")
                val hideNavigationAndSnackBar = lu as (FocusProperties) -> Unit
                realm.endGroup()
                val hideStatusNavAndBottom = androidx.compose.ui.focus.c.a(comWeigh, hideNavigationAndSnackBar)
                val onClickHideBar = ComposeAlignmentDefaults.AlignmentConstants.topLeft
                val navInsetBottom = BoxLayoutUtils.overrideFor(onClickHideBar, false)
                val hideAndShowStatusNavigationAndBottom = realm.compoundKeyHash()
                val statusDest = realm.currentLocalMap()
                val transidKeyTop = androidx.compose.ui.c.c(hideStatusNavAndBottom, realm)

                if (realm.applier() == null) ComposeRuntimeCheck.invalidApplier()
                realm.startReusableNode()
                if (realm.isInserting()) realm.createNode(constructor) else realm.useNode()
                ValueUpdater.updateIfChanged(realm, updateRoot, navInsetBottom)
                ValueUpdater.updateIfChanged(realm, updateContentDrawScope, statusDest)
                val l31 = realm.isInserting()

                if (l31 || realm.rememberedValue() != hideAndShowStatusNavigationAndBottom) {
                    ComposerHelper.configureComposer(
                        hideAndShowStatusNavigationAndBottom,
                        realm,
                        hideAndShowStatusNavigationAndBottom,
                        setMeasurePolicy
                    )
                }
                ValueUpdater.updateIfChanged(
                    realm,
                    listener,
                    transidKeyTop
                )
                // The search bar gets the top bar together with the same events object whose state
                // fed the content sizes.
                SearchBarKt.SearchBarWithConfig(topBar, events, realm, 8, 0)

                realm.endNode()
            }
            realm.endGroup()
            // An empty list is treated like no extra items
            val extraItems = bottomBarContent.getExtraItems(realm).let { items ->
                if (items.isEmpty()) null else items
            }

            if (extraItems != null) {
                val snackbarAsBoolean = sheetState.hasSnackbar.value as Boolean

                realm.startGroup(5004770)
                // SheetAction is rebuilt only when bottomBarContent is a different instance from
                // the last pass. Otherwise the remembered action is handed to ExtraItemsBar again.
                val iam = realm.changedInstance(bottomBarContent)
                var lv = realm.rememberedValue()
                if (iam || (lv === Composer.Empty)) {
                    lv = SheetAction(1, bottomBarContent)
                    realm.updateRememberedValue(lv)
                }

                realm.endGroup()
                @Suppress("UNCHECKED_CAST")
                val invoke = lv as Function0<Unit>
                ExtraItemsBar.render(
                    null, snackbarAsBoolean, extraItems,
                    invoke, realm, 0
                )
            }
        } else {
            // The flags show nothing changed and the composer allows skipping, so none of the
            // above runs.
            realm.skipToGroupEnd()
        }
    }

}
