/*
 * Emits a box with bottom padding whose content depends on orientation and on a remembered
 * expanded flag that starts false. In landscape with the flag false it shows a scrollable
 * dashboard with message, close and dismiss callbacks and an expand button that sets the flag. In
 * landscape with the flag true it shows the map with a collapse button that clears the flag, and
 * in portrait it always shows the map. Presenter callbacks are rebuilt only when the presenter
 * instance changes, and groups must open and close in the same order on every pass so that the
 * remembered slots line up.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalLayoutDirection
import de.talnolor.android.R
import de.talnolor.messages.MessagePresenter
import de.talnolor.utils.handleMessageClick
import de.talnolor.utils.isLandscape

class MessageWidgetContent(private val config: DashboardConfig, private val presenter: IndividualTransportDetailsFragment) : Function3<ContentScope, Composer, Int, Unit> {

    override fun invoke(self: ContentScope, composer: Composer, changed: Int) {
        // If the caller left self's bits unknown (changed and 6 is 0), the composer is asked: 4
        // means changed, 2 means same.
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(self)) 4 else 2
        }
        // Skips only when the composer allows it and the masked flags equal 18. For example,
        // changed 0 with an unchanged self gives dirty 2, and 2 and 19 is 2, so the body still
        // runs.
        if (((dirty and 19) == 18) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Box node setup: the measure policy aligns content at the top start, the node is
            // created on first insert and reused afterwards, and its properties are then set.
            val modifier = Modifier.padding(bottom = config.bottom)
            val measurePolicy = BoxMeasurePolicies.get(Alignment.TopStart, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.c.c(modifier, composer)
            val nodeFactory = ComposeUiNode.Constructor
            // A missing applier is reported and then aborts with NullPointerException before any
            // node work is done.
            if (composer.applier == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written only on insert or when the remembered value
            // differs from it.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                CompositeKeyHashes.apply(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            NodeUpdater.set(composer, ComposeUiNode.SetModifier, materializedModifier)

            composer.startReplaceGroup(1849434622)
            // The flag is created once as false, and only the expand and collapse callbacks below
            // change it.
            var rememberedExpanded = composer.rememberedValue()
            val empty = Composer.Empty
            if (rememberedExpanded === empty) {
                rememberedExpanded = mutableStateOf(false)
                composer.updateRememberedValue(rememberedExpanded)
            }
            @Suppress("UNCHECKED_CAST")
            val isMapExpanded = rememberedExpanded as MutableState<Boolean>
            composer.endReplaceGroup()
            // Read before the branch because the dashboard's start and end padding depend on it;
            // right-to-left swaps the sides.
            val layoutDirection = composer.consume(LocalLayoutDirection)
            composer.startReplaceGroup(65479425)
            composer.startReplaceGroup(65478116)
            // Dashboard mode needs landscape and a collapsed map, so landscape with the flag true
            // falls through to the full map.
            val isCollapsibleAvailable = isLandscape(composer, 0) && !isMapExpanded.value
            composer.endReplaceGroup()
            if (isCollapsibleAvailable) {
                composer.startReplaceGroup(2029906693)
                composer.startReplaceGroup(1003801869)
                val colors = (composer.consume(LocalTheme) as Theme).colors
                composer.endReplaceGroup()
                // Applies a container-colour background, a decoration and horizontal padding from
                // config, all wrapped by ScrollSupport with a remembered scroll state.
                val dashboardModifier = ScrollSupport.scroll(
                    ModifierDecorations.decorate(Modifier.background(colors.container.color, RectangleShape), 0.0f, composer, 1)
                        .padding(start = config.calculateStartPadding(layoutDirection), end = config.calculateEndPadding(layoutDirection)),
                    ScrollSupport.rememberScrollState(composer), false, 14
                )
                // The view model value must be a DashboardStyle, or this cast throws.
                val style = presenter.viewModel.value as DashboardStyle

                composer.startReplaceGroup(5004770)
                // Rebuilt only when the presenter instance changes, so DashboardContent otherwise
                // gets the same callback.
                val presenterChanged = composer.changedInstance(presenter)
                var rememberedMessageClick = composer.rememberedValue()
                if (presenterChanged || rememberedMessageClick === empty) {
                    val messageClick: (MessagePresenter) -> Unit = presenter::handleMessageClick
                    composer.updateRememberedValue(messageClick)
                    rememberedMessageClick = messageClick
                }
                @Suppress("UNCHECKED_CAST")
                val onMessageClick = rememberedMessageClick as (MessagePresenter) -> Unit
                composer.endReplaceGroup()

                val expandButtonImage = PainterResources.load(composer, R.drawable.nxt_map)
                val expandButtonAccessibilityLabel = StringResources.load(composer, R.string.nxt_a11y_live_navigation_dashboard_widget_map_button_expand)

                composer.startReplaceGroup(5004770)
                var rememberedExpand = composer.rememberedValue()
                // Built once, because it captures only the remembered state, whose identity never
                // changes.
                if (rememberedExpand === empty) {
                    rememberedExpand = { isMapExpanded.value = true }
                    composer.updateRememberedValue(rememberedExpand)
                }
                @Suppress("UNCHECKED_CAST")
                val onExpand = rememberedExpand as () -> Unit
                composer.endReplaceGroup()
                val expandAction = IconAction(2, onExpand, expandButtonImage, expandButtonAccessibilityLabel)

                composer.startReplaceGroup(5004770)
                val presenterChangedForClose = composer.changedInstance(presenter)
                var rememberedClose = composer.rememberedValue()
                if (presenterChangedForClose || rememberedClose === empty) {
                    rememberedClose = { presenter.onClose() }
                    composer.updateRememberedValue(rememberedClose)
                }
                @Suppress("UNCHECKED_CAST")
                val onClose = rememberedClose as () -> Unit
                composer.endReplaceGroup()
                val buttonConfig = ButtonConfig(false, expandAction, onClose)

                composer.startReplaceGroup(1849434622)
                var rememberedPlaceholder = composer.rememberedValue()
                // A no-op callback, remembered once so that its identity stays stable.
                if (rememberedPlaceholder === empty) {
                    rememberedPlaceholder = { _: Any? -> }
                    composer.updateRememberedValue(rememberedPlaceholder)
                }
                @Suppress("UNCHECKED_CAST")
                val placeholder = rememberedPlaceholder as (Any?) -> Unit
                composer.endReplaceGroup()

                composer.startReplaceGroup(5004770)
                val presenterChangedForDismiss = composer.changedInstance(presenter)
                var rememberedDismiss = composer.rememberedValue()
                if (presenterChangedForDismiss || rememberedDismiss === empty) {
                    rememberedDismiss = { item: Any? -> presenter.dismiss(item) }
                    composer.updateRememberedValue(rememberedDismiss)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = rememberedDismiss as (Any?) -> Unit
                composer.endReplaceGroup()

                // Passes self's own change bits (dirty and 14) on to DashboardContent.
                DashboardContent.render(self, style, dashboardModifier, buttonConfig, placeholder, onMessageClick, onDismiss, composer, (dirty and 14) or 28672, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(65536756)
                val isLandscape = isLandscape(composer, 0)
                composer.endReplaceGroup()
                // The map uses config's top padding, while the box uses config's bottom padding.
                val padding = config.top
                if (isLandscape) {
                    composer.startReplaceGroup(2031660084)
                    // Expanded landscape: the map has no extra elements, and the collapse button
                    // below returns to the dashboard.
                    presenter.renderMap(padding, 432, composer, null, "landscape", emptyList<Any>())
                    composer.startReplaceGroup(5004770)
                    var rememberedCollapse = composer.rememberedValue()
                    if (rememberedCollapse === empty) {
                        rememberedCollapse = { isMapExpanded.value = false }
                        composer.updateRememberedValue(rememberedCollapse)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onCollapse = rememberedCollapse as () -> Unit
                    composer.endReplaceGroup()
                    MapCollapseButton.render(config, onCollapse, composer, 48)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(65544569)
                    // The portrait map is drawn with the portrait element whatever the flag holds.
                    presenter.renderMap(padding, 432, composer, null, "portrait", listOf(MapElement.PortraitElement))
                    composer.endReplaceGroup()
                }
            }
            // Closes the group opened before the orientation check and then the box node; leaving
            // out either call would unbalance the groups.
            composer.endReplaceGroup()
            composer.endNode()
        }
    }
}
