/*
 * Draws the bottom part of a journey details screen as one layout node, padded at the bottom by
 * contentPadding. Inside it, a remembered expanded flag chooses among three layouts. Landscape and
 * collapsed shows a message panel with map and expand buttons. Landscape and expanded shows the
 * map with an expand button. Portrait shows the map holding this journey. After that branch it
 * always adds a TRM banner for the bottom position, built from the Journey held in expandedState.
 * Every startReplaceGroup has a matching endReplaceGroup, and the node opened with
 * startReusableNode is closed by endNode, so groups must stay balanced on every branch.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.model.Journey
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocation
import de.talnolor.utils.ComposeUtilsKt
import de.talnolor.utils.MessagePresenterUtilsKt

public class JourneyDetailsBannerContent(public val contentPadding: ContentPadding, public final val presenter: JourneyDetailsFragment, public final val journey: Journey, public final val expandedState: MutableStateHolder) : ContentFunction {

    /**
     * Receives the content scope, the composer and an int of change flags; it returns Unit and
     * emits its UI through the composer.
     */
    public override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as ContentScope
        val composer = o1 as NodeComposer
        var changed = (o2 as Number).toInt()
        // When neither bit of 0x6 is set, the flags record whether the scope changed: for example
        // changed = 0 with a changed scope becomes 0x4, and with an unchanged scope becomes 0x2.
        if ((changed and 0x00000006) == 0x00000000) {
            changed = changed or (if (composer.changed(scope)) 0x00000004 else 0x00000002)
        }
        // Work is skipped only when the masked flags equal exactly 0x12 and the composer allows
        // skipping; a changed scope sets 0x4, so the mask gives 0x4 and it recomposes.
        if ((changed and 0x00000013) == 0x00000012 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifierCompanion = androidx.compose.ui.d.a.b
            // Only the bottom padding comes from contentPadding here; the other sides are passed
            // as zero.
            val modifier = androidx.compose.foundation.layout.f.j(modifierCompanion, 0.0f, 0.0f, 0.0f, contentPadding.bottom, 0x00000007)
            val measurePolicy = BoxLayout.measurePolicy(Alignments.Defaults.topStart, false)
            val keyHash = composer.compoundKeyHash()
            val localMap = composer.currentLocalMap()
            val content = androidx.compose.ui.c.c(modifier, composer)
            val node = UiNodeOps.Setters.CONSTRUCTOR
            // Without an applier no node can be created, so composition stops with an exception.
            if (composer.applier() == null) {
                ComposeChecks.invalidApplier()
                throw NullPointerException()
            }
            // Opens the node that endNode closes at the end; a new node is created while inserting
            // and the existing one is reused otherwise.
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(node)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, UiNodeOps.Setters.SET_MEASURE_POLICY, measurePolicy)
            NodeUpdater.set(composer, UiNodeOps.Setters.SET_LOCALS, localMap)
            val setKeyHash = UiNodeOps.Setters.SET_KEY_HASH
            // The key hash is written only on first insertion or when it differs from the
            // remembered one.
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                KeyHashHelper.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNodeOps.Setters.SET_MODIFIER, content)
            composer.startReplaceGroup(1849434622)
            var rememberedValue = composer.rememberedValue()
            val empty = NodeComposer.Defaults.EMPTY
            // The expanded flag starts false the first time this slot is empty and is kept across
            // recompositions afterwards; it is separate from the expandedState field.
            if (rememberedValue === empty) {
                rememberedValue = StateFactory.mutableValueOf(false)
                composer.updateRememberedValue(rememberedValue)
            }
            val expanded: StateHolder = rememberedValue as MutableStateHolder
            composer.endReplaceGroup()
            val layoutDirection = composer.consume(CompositionLocals.layoutDirection) as LayoutDirectionKind
            composer.startReplaceGroup(1368821561)
            composer.startReplaceGroup(1368820588)
            // In landscape the map stays collapsed until the user expands it
            val collapsedLandscape = ComposeUtilsKt.isLandscape(composer, 0) && !(expanded.value as Boolean)
            composer.endReplaceGroup()
            if (collapsedLandscape) {
                composer.startReplaceGroup(-516160516)
                composer.startReplaceGroup(1003801869)
                val palette = (composer.consume(ThemeLocals.colors) as ThemeColors).palette
                composer.endReplaceGroup()
                // The panel gets the theme background on a rectangle shape, plus side paddings
                // derived from contentPadding and the current layoutDirection.
                val scrollPanelModifier = androidx.compose.foundation.layout.f.j(
                    ModifierExtras.applyDefaults(androidx.compose.foundation.a.b(modifierCompanion, palette.background.color, Shapes.rectangle), 0.0f, composer, 1),
                    androidx.compose.foundation.layout.f.d(contentPadding, layoutDirection),
                    0.0f,
                    androidx.compose.foundation.layout.f.c(contentPadding, layoutDirection),
                    0.0f,
                    0x0000000A
                )
                val messageState = presenter.messageState()
                composer.startReplaceGroup(5004770)
                // Each click reference is rebuilt only when the presenter instance changes or the
                // slot is still empty, so recompositions otherwise reuse the same callback.
                val messageChanged = composer.changedInstance(presenter)
                var rememberedValue2 = composer.rememberedValue()
                if (messageChanged || rememberedValue2 === empty) {
                    val reference = MessageClickReference(1, presenter, MessagePresenterUtilsKt::class.java, "handleMessageClick", "handleMessageClick(Landroidx/fragment/app/Fragment;Lde/talnolor/messages/MessagePresenter;)V", 1)
                    composer.updateRememberedValue(reference)
                    rememberedValue2 = reference
                }
                composer.endReplaceGroup()
                val onMessageClick = rememberedValue2 as SingleArgCallback
                composer.startReplaceGroup(5004770)
                val externalChanged = composer.changedInstance(presenter)
                var rememberedValue4 = composer.rememberedValue()
                if (externalChanged || rememberedValue4 === empty) {
                    val reference = ExternalContentClickReference(1, presenter, MessagePresenterUtilsKt::class.java, "handleExternalContentClick", "handleExternalContentClick(Landroidx/fragment/app/Fragment;Lde/talnolor/model/ExternalContent;Lde/talnolor/model/Location;Lde/talnolor/model/Connection;)V", 1)
                    composer.updateRememberedValue(reference)
                    rememberedValue4 = reference
                }
                val onExternalContentClick = rememberedValue4 as SingleArgCallback
                composer.endReplaceGroup()
                val rememberVectorPainter = Painters.load(composer, R.drawable.nxt_map)
                val string = ResourceStrings.get(composer, R.string.nxt_a11y_live_navigation_dashboard_widget_map_button_expand)
                composer.startReplaceGroup(5004770)
                var rememberedValue5 = composer.rememberedValue()
                // This callback captures only the remembered expanded state, so it is created once
                // and not keyed on the presenter.
                if (rememberedValue5 === empty) {
                    rememberedValue5 = ToggleAction(1, expanded)
                    composer.updateRememberedValue(rememberedValue5)
                }
                val onExpand = rememberedValue5 as NoArgCallback
                composer.endReplaceGroup()
                val button = IconButtonContent(2, onExpand, rememberVectorPainter, string)
                composer.startReplaceGroup(5004770)
                val mapChanged = composer.changedInstance(presenter)
                var rememberedValue7 = composer.rememberedValue()
                if (mapChanged || rememberedValue7 === empty) {
                    rememberedValue7 = MapClickAction(1, presenter)
                    composer.updateRememberedValue(rememberedValue7)
                }
                val onMapClick = rememberedValue7 as NoArgCallback
                composer.endReplaceGroup()
                // The scope's change bits (changed and 0xE) are passed on with the message state,
                // both click handlers and a map button config holding the expand button and map
                // click.
                JourneyMessages.show(scope, scrollPanelModifier, messageState, onMessageClick, onExternalContentClick, true, MapButtonConfig(false, button, onMapClick, null, 0x00000008), composer, (changed and 0x0000000E) or 0x00230000, 0x00000000)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1368868124)
                val landscape = ComposeUtilsKt.isLandscape(composer, 0)
                composer.endReplaceGroup()
                val topPadding = contentPadding.top
                if (landscape) {
                    composer.startReplaceGroup(-514740096)
                    // Landscape reaches this branch only when expanded is true, and here the map
                    // is drawn with no items.
                    presenter.mapContent(topPadding, 0x00000C30, composer, null, "landscape", EmptyItems.INSTANCE)
                    composer.startReplaceGroup(5004770)
                    var rememberedValue8 = composer.rememberedValue()
                    if (rememberedValue8 === empty) {
                        // Bound to the same remembered expanded state as the collapsed branch's
                        // button.
                        rememberedValue8 = ExpandAction(0, expanded)
                        composer.updateRememberedValue(rememberedValue8)
                    }
                    val onExpand = rememberedValue8 as NoArgCallback
                    composer.endReplaceGroup()
                    ExpandButton.show(contentPadding, onExpand, composer, 0x00000030)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1368876564)
                    // Portrait always shows the map whatever expanded holds, with this journey as
                    // its only item.
                    presenter.mapContent(topPadding, 0x00000030, composer, null, "portrait", ListHelpers.listOfOne(MapItem.JourneyItem(journey)))
                    composer.endReplaceGroup()
                }
            }
            // Closes the group opened before the landscape check, after either branch has closed
            // its own groups.
            composer.endReplaceGroup()
            val position = TrmBannerPosition.JOURNEY_DETAILS_BOTTOM
            // Banner locations come from the Journey held in expandedState, not from the journey
            // field.
            val locations: List<TrmLocation> = TrmLocations.fromJourney(expandedState.value as Journey)
            composer.startReplaceGroup(5004770)
            val locationChanged = composer.changedInstance(presenter)
            var rememberedValue9 = composer.rememberedValue()
            if (locationChanged || rememberedValue9 === empty) {
                rememberedValue9 = LocationClickAction(presenter)
                composer.updateRememberedValue(rememberedValue9)
            }
            val onLocationClick = rememberedValue9 as SingleArgCallback
            composer.endReplaceGroup()
            // The banner is added after whichever map or message branch ran, and its location
            // clicks go to the presenter.
            TrmBanner.show(position, locations, null, onLocationClick, composer, 0x00000036, 0x00000004)
            // Closes the node opened by startReusableNode, after all child content has been
            // emitted.
            composer.endNode()
        }
        return Unit
    }
}
