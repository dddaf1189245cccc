/*
 * Draws a station-nearby section as a composable. Top to bottom it shows a header card with title
 * and optional subtitle, a flow row of entry lines, then either a loading indicator or an optional
 * error text followed by the departure list, and last a "show all" text button. Each block is a
 * column with the section background and the same fill. Its node is created or reused and then
 * given, in order, its measure policy, locals, key hash and modifier. serviceState picks the
 * middle block; the click callbacks go to the list and the button.
 */
package haf

import de.talnolor.android.R
import de.talnolor.utils.TalnolorComposeKt
import de.talnolor.utils.TalnolorComposeKtxKt
import de.talnolor.utils.ServiceState

/**
 * Holds the state and callbacks for one render; itemClickAction and itemLongClickAction go to the
 * departure list, and showAllAction goes to the button.
 */
class SectionContent(
    val serviceState: ServiceState,
    val itemClickAction: (Any?) -> Unit,
    val itemLongClickAction: (Any?) -> Unit,
    val sectionModel: StationNearbyWrapper,
    val showAllAction: (Any?) -> Unit
) : (SectionScope, Composer, Int) -> Unit {
    override fun invoke(scope: SectionScope, composer: Composer, changed: Int) {
        var dirty = changed
        // If neither bit of mask 6 is set in changed, dirty gets 4 or 2 depending on
        // composer.K(scope); for example changed = 0 with K true gives 4.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.K(scope)) 4 else 2)
        }
        // Mask 0x13 equal to 18 means bits 16 and 2 are set and bit 1 is not. Example: changed =
        // 16 with K false gives dirty = 18, and if composer.h() is true only composer.D() runs and
        // nothing below is drawn.
        if ((dirty and 0x13) == 18 && composer.h()) {
            composer.D()
        } else {
            composer.L(-1532428062)
            // Keeps bits 2, 4 and 8 of dirty, which are later passed to DepartureList.items along
            // with the scope.
            val scopeDirty = dirty and 0xe

            // Header card
            composer.L(-1888169975)
            val background = ColorPalette.sectionBackground
            val fill = androidx.compose.foundation.layout.g.a_4
            val headerModifier = BackgroundModifier.background(background, fill)
            val arrangement = Arrangements.top
            val alignment = ComposeAlignmentDefaults.Companion.start
            // Header column: children stack from the top, aligned to the start.
            val headerPolicy = ColumnLayout.measurePolicy(arrangement, alignment, composer, 0)
            val headerKeyHash = composer.G()
            val headerLocals = composer.n()
            val headerMaterialized = androidx.compose.ui.c.c(headerModifier, composer)
            val nodeFactory = ComposeUi.Companion.nodeFactory
            // A null result from composer.i() leads to ComposeNodes.invalidApplier() and then a
            // thrown NullPointerException, so no node is built.
            if (composer.i() == null) {
                ComposeNodes.invalidApplier()
                throw NullPointerException()
            }
            composer.C()
            if (composer.e()) {
                composer.z(nodeFactory)
            } else {
                composer.o()
            }
            val setMeasurePolicy = ComposeUi.Companion.setMeasurePolicy
            NodeUpdater.set(composer, setMeasurePolicy, headerPolicy)
            val setLocals = ComposeUi.Companion.setLocals
            NodeUpdater.set(composer, setLocals, headerLocals)
            val setKeyHash = ComposeUi.Companion.setKeyHash
            // The key hash is written when composer.e() is true or the stored value differs from
            // this group's hash; otherwise the write is skipped.
            if (composer.e() || composer.w() != headerKeyHash) {
                ComposerHelper.updateKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            val setModifier = ComposeUi.Companion.setModifier
            NodeUpdater.set(composer, setModifier, headerMaterialized)
            val section = sectionModel
            val titleString = section.title
            composer.L(-1516902251)
            // The subtitle is resolved to text only when present; a null subtitle passes null to
            // the card.
            val subtitle = section.subtitle?.let { TalnolorComposeKt.get(it, composer, 0) }
            composer.F()
            // Title goes in the second argument and the resolved subtitle in the sixth; the others
            // stay null.
            MessageEntryCard(
                null,
                titleString,
                null,
                null,
                null,
                subtitle,
                null,
                composer,
                0,
                93
            )
            composer.r()
            composer.F()

            // Entries
            composer.L(-1888169975)
            // Entries column, built the same way as the header with the same background, fill,
            // arrangement and alignment.
            val entriesModifier = BackgroundModifier.background(background, fill)
            val entriesPolicy = ColumnLayout.measurePolicy(arrangement, alignment, composer, 0)
            val entriesKeyHash = composer.G()
            val entriesLocals = composer.n()
            val entriesMaterialized = androidx.compose.ui.c.c(entriesModifier, composer)
            if (composer.i() == null) {
                ComposeNodes.invalidApplier()
                throw NullPointerException()
            }
            composer.C()
            if (composer.e()) {
                composer.z(nodeFactory)
            } else {
                composer.o()
            }
            NodeUpdater.set(composer, setMeasurePolicy, entriesPolicy)
            NodeUpdater.set(composer, setLocals, entriesLocals)
            if (composer.e() || composer.w() != entriesKeyHash) {
                ComposerHelper.updateKeyHash(entriesKeyHash, composer, entriesKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, entriesMaterialized)
            composer.L(-1517569132)
            val entry = section.entries
            // The list is sized up front from the entries, and each entry becomes one line.
            val destination = ArrayList<ListItemLine>(CollectionSizer.collectionSizeOrDefault(entry, 10))
            val size = entry.size
            for (index in 0 until size) {
                // Each entry must be a MessageEntryConfig; any other type makes the cast throw.
                destination.add((entry[index] as MessageEntryConfig).toLine(composer, 3))
            }
            composer.F()
            ConfigFlowRow(null, destination, false, composer, 384, 1)
            composer.r()
            composer.F()

            // A plain divider separates the entry lines from the departures block.
            Dividers.divider(DividerStyle.PLAIN, false, composer, 6, 2)

            // Loading indicator, or error message followed by the list
            val plainModifier = androidx.compose.ui.d.a.b
            // The loader shows only while loading with no data yet. Loading that already carries
            // data goes to the else branch, where the message is null because the state isn't a
            // Failure, and the existing data is listed.
            if (serviceState is ServiceState.Loading && serviceState.data == null) {
                composer.L(-1532106159)
                composer.L(606330180)
                val dimensions = (composer.E(LocalTheme.local) as ThemeValues).dimensions
                composer.F()
                // The gap above the loader takes its height from the theme's spacer dimension.
                Spacers.spacer(androidx.compose.foundation.layout.g.f(plainModifier, dimensions.spacer.height), composer)
                composer.L(-1888169975)
                val loadingModifier = BackgroundModifier.background(ColorPalette.sectionBackground, androidx.compose.foundation.layout.g.a_4)
                val loadingPolicy = ColumnLayout.measurePolicy(Arrangements.top, alignment, composer, 0)
                val loadingKeyHash = composer.G()
                val loadingLocals = composer.n()
                val loadingMaterialized = androidx.compose.ui.c.c(loadingModifier, composer)
                if (composer.i() == null) {
                    ComposeNodes.invalidApplier()
                    throw NullPointerException()
                }
                composer.C()
                if (composer.e()) {
                    composer.z(nodeFactory)
                } else {
                    composer.o()
                }
                NodeUpdater.set(composer, setMeasurePolicy, loadingPolicy)
                NodeUpdater.set(composer, setLocals, loadingLocals)
                if (composer.e() || composer.w() != loadingKeyHash) {
                    ComposerHelper.updateKeyHash(loadingKeyHash, composer, loadingKeyHash, setKeyHash)
                }
                NodeUpdater.set(composer, setModifier, loadingMaterialized)
                ProgressIndicators.loadingIndicator(null, null, StringResources2.stringResource(composer, R.string.nxt_dashboard_text_loading_departures), composer, 0, 3)
                composer.r()
                composer.F()
                composer.F()
            } else {
                composer.L(-1531874558)
                composer.L(-1770125960)
                // Text appears only for a Failure whose data is null or empty and whose cause is
                // non-null. A Failure that still holds departures shows them without a message.
                val message = (serviceState as? ServiceState.Failure)?.takeIf { (it.data as Collection<*>?).isNullOrEmpty() }?.cause?.let {
                    TalnolorComposeKtxKt.formatMessage(it, composer, 0)
                }
                composer.F()
                composer.L(366227914)

                // Error layout
                if (message != null) {
                    // The message is centred horizontally within the section scope.
                    val messageModifier = scope.align(plainModifier, ComposeAlignmentDefaults.Companion.centerHorizontally)
                    composer.L(-1491712894)
                    val theme = LocalTheme.local
                    val typography = (composer.E(theme) as ThemeValues).typography
                    composer.F()
                    val textStyle = typography.body.medium.regular.style
                    composer.L(1603375867)
                    val colors = (composer.E(theme) as ThemeValues).colors
                    composer.F()
                    val textColor = colors.text.error
                    // Drawn with the theme's error text colour and medium regular body style.
                    StyledText.text(
                        message,
                        textStyle,
                        messageModifier,
                        textColor,
                        0L,
                        0L,
                        TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        130032
                    )
                }
                // Error layout End
                composer.F()

                // Null data becomes an empty list, so no items are drawn; non-null data must be a
                // List or the cast throws.
                val listMessages = serviceState.data as List<*>?
                DepartureList.items(scope, listMessages ?: emptyList<Any?>(), itemClickAction, itemLongClickAction, composer, scopeDirty)
                composer.F()
            }
            // A button-style divider separates the departures from the show-all button.
            Dividers.divider(DividerStyle.BUTTON, false, composer, 6, 2)

            // "Show all" button
            composer.L(-1888169975)
            val buttonFill = androidx.compose.foundation.layout.g.a_4
            val buttonModifier = BackgroundModifier.background(ColorPalette.sectionBackground, buttonFill)
            val buttonPolicy = ColumnLayout.measurePolicy(Arrangements.top, alignment, composer, 0)
            val buttonKeyHash = composer.G()
            val buttonLocals = composer.n()
            val buttonMaterialized = androidx.compose.ui.c.c(buttonModifier, composer)
            if (composer.i() == null) {
                ComposeNodes.invalidApplier()
                throw NullPointerException()
            }
            composer.C()
            if (composer.e()) {
                composer.z(nodeFactory)
            } else {
                composer.o()
            }
            NodeUpdater.set(composer, setMeasurePolicy, buttonPolicy)
            NodeUpdater.set(composer, setLocals, buttonLocals)
            if (composer.e() || composer.w() != buttonKeyHash) {
                ComposerHelper.updateKeyHash(buttonKeyHash, composer, buttonKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, buttonMaterialized)
            val resource = StringResources2.stringResource(composer, R.string.nxt_dashboard_buttton_show_all_departures)
            composer.L(-1633490746)
            val showAll = showAllAction
            // The stored click lambda is reused unless composer.K(showAll) or composer.y(section)
            // reports a change, or the stored value is Composer.a.a. In those cases a new lambda
            // calling showAll with the section is built and passed to composer.q.
            val invalid = composer.K(showAll) or composer.y(section)
            var onClick = composer.w()
            if (invalid || onClick === Composer.a.a) {
                onClick = { showAll(section) }
                composer.q(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = onClick as () -> Unit
            composer.F()
            // The button takes the shared fill, the show-all label and the click lambda from
            // above.
            Buttons.textButton(buttonFill, null, null, null, null, resource, null, null, null, clickAction, composer, 6, 478)
            composer.r()
            composer.F()
            composer.F()
        }
    }
}
