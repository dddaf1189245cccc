/*
 * Renders a Compose screen that shows the fares for a connection, built from LiveData exposed by a
 * view model that is created in onAttach from the activity and the fragment's arguments. Content
 * puts renderContent in a scrolling column. renderContent draws a route summary, then one of two
 * layouts: info box groups or tariff groups, chosen by the infoBoxGroupsEnabled flag. Each group
 * becomes cards whose texts and icons come from createInfoItem and createFareItem, with messages
 * fetched from the view model's tariffRepository under fixed container keys. The view model must
 * be assigned before the first composition reads it.
 */
package talnolor

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider

import de.talnolor.android.R
import de.talnolor.tariff.TariffGroup
import de.talnolor.tariff.TariffInfoBoxGroupDefinition
import de.talnolor.utils.MessageBoxGroup
import de.talnolor.utils.firstMessageWithIcon
import de.talnolor.utils.getIcon
import de.talnolor.utils.getIconResIdByName
import de.talnolor.utils.getMessageboxSmallGroupConfig
import de.talnolor.utils.getMessagesForContainer
import de.talnolor.utils.getTextMessagesForContainer
import de.talnolor.utils.handleExternalContentClick
import de.talnolor.utils.handleMessageClick
import de.talnolor.utils.icon
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory

import kotlinx.coroutines.runBlocking

internal class FareOverviewFragment : ComposeFragmentBase() {
    /**
     * Returned by getScreenName as this screen's destination type.
     */
    val screen = DestinationInputType.FARE_OVERVIEW
    /**
     * Assigned in onAttach; every composable below reads it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FareOverviewViewModel
    @Composable
    override fun getTopBar(): SearchBarConfig {
        // The back chevron sends its click through the activity's back dispatcher, so it takes the
        // same path as the system back action.
        return SearchBarConfig(
            variant = SearchVariant.DEFAULT,
            text = stringResource(id = R.string.nxt_connection_details_fare_header_fare_overview),
            leadingIcon = painterResource(R.drawable.nxt_chevron_left),
            leadingIconDescription = stringResource(R.string.nxt_a11y_button_back),
            onLeadingIconClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
        )
    }

    override fun getScreenName(): DestinationInputType? = screen

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The provider is scoped to this fragment, so a retained instance is reused while the
        // fragment's ViewModelStore lives; requireArguments throws if the fragment was created
        // without arguments.
        viewModel = ViewModelProvider(
            this,
            BundledAndroidViewModelFactory(requireActivity(), requireArguments())
        )[FareOverviewViewModel::class.java]
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // The background is applied before the padding, so it also fills the padded area, and the
        // scroll sits inside the padding.
        ContentColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary, RectangleShape)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
        ) {
            renderContent()
        }
    }

    @Composable
    fun CanvasHostScope.renderContent() {
        // Each observeAsState yields null until its LiveData first emits, except loading, which
        // starts as false.
        val connection by viewModel.connectionFlow.observeAsState()
        val summaryHeaderInfoBox by viewModel.tariffInfoBoxes.observeAsState()
        val infoBoxGroupsEnabled by viewModel.infoBoxGroupsEnabled.observeAsState()
        val loading by viewModel.loading.observeAsState(initial = false)

        // The route prefers the connection's departure and arrival names and falls back to the
        // summary info box sections; only the first via location is shown. Example: with no
        // connection yet, the title and subtitle come from fromSection and toSection.
        renderSummary(
            title = connection?.getDepartureLocation()?.location?.name
                ?: summaryHeaderInfoBox?.fromSection,
            subtitle = connection?.getArrivalLocation()?.location?.name
                ?: summaryHeaderInfoBox?.toSection,
            description = connection?.viaLocations?.firstOrNull()?.location?.name,
            list = viewModel.overviewHeaders.observeAsState().value ?: emptyList()
        )

        // While loading, a progress card sits under the summary and the rest of the content still
        // renders from whatever has been observed so far.
        if (loading)
            renderDisclaimer()

        // Compared with true because the observed value is null until the flag emits; in that case
        // the tariff group layout is used.
        if (infoBoxGroupsEnabled == true) {
            viewModel.infoBoxGroups.observeAsState().value?.forEach { infoBoxGroup ->
                renderOverviewGroup(infoBoxGroup)
            }
            // The overview footers are drawn once, after all groups.
            renderGroupFooter(viewModel.overviewFooters.observeAsState().value ?: emptyList())
        } else {
            val tariffs = viewModel.tariffs.observeAsState().value?.tariffGroups
            // Only the first group gets the detail box headers and only the last gets the detail
            // footers. Example: with three groups, index 0 is first and index 2 is last; with a
            // single group, both flags are true.
            tariffs?.forEachIndexed { index, fareSet ->
                renderFareSet(
                    fareSet,
                    index == 0,
                    index == tariffs.lastIndex
                )
            }
        }
    }

    @Composable
    fun SectionScope.renderMessages(messages: List<AbstractDelegate>) {
        // A click on a message box opens the message; a click on its button opens the message's
        // external content.
        MessageBoxGroup(
            messages,
            { message -> handleMessageClick(message) },
            { content -> handleExternalContentClick(content) },
        )
    }

    @Composable
    fun CanvasHostScope.renderSummary(
        title: String?,
        subtitle: String?,
        description: String?,
        list: List<AbstractDelegate>
    ) {
        // Remembered per list instance, so any() is only re-run when a different list arrives.
        val hasMessages = remember(list) { list.any() }
        val hasRoute = title != null && subtitle != null
        // The card is skipped when there is neither a route nor a message; a route needs both
        // title and subtitle, so a title without a subtitle shows no route.
        if (hasRoute || hasMessages) {
            CanvasLvl2 {
                CanvasColumn {
                    if (hasRoute) {
                        RouteSummary(from = title, to = subtitle, via = description)
                    }
                    if (hasMessages) {
                        renderMessages(list)
                    }
                }
            }
        }
    }

    @Composable
    fun CanvasHostScope.renderDisclaimer() {
        // Shows only a progress indicator inside a card.
        CanvasLvl2 {
            CanvasColumn {
                CircularProgressIndicator()
            }
        }
    }

    @Composable
    fun CanvasHostScope.renderGroupFooter(footers: List<AbstractDelegate>) {
        // An empty footer list draws no card at all.
        val showFooter = remember(footers) { footers.any() }

        if (showFooter) {
            CanvasLvl2 {
                CanvasColumn {
                    renderMessages(footers)
                }
            }
        }
    }

    @Composable
    fun CanvasHostScope.renderInfoBox(
        title: String?,
        subtitle: String? = null,
        topMessages: List<AbstractDelegate> = emptyList(),
        bottomMessages: List<AbstractDelegate>,
        headerIcon: MessageEntry? = null,
    ) {
        // The card shows, in this order, the top messages, the header and the bottom messages, and
        // is skipped when all three are absent; a subtitle or icon without a title is not shown.
        val hasTopMessages = remember(topMessages) { topMessages.any() }
        val hasBottomMessages = remember(bottomMessages) { bottomMessages.any() }
        val hasTitle = title != null
        if (hasTopMessages || hasTitle || hasBottomMessages) {
            CanvasLvl2 {
                CanvasColumn {
                    if (hasTopMessages) {
                        renderMessages(topMessages)
                    }
                    if (hasTitle) {
                        InfoBoxHeader(
                            title = title.orEmpty(),
                            subtitle = subtitle,
                            icon = headerIcon?.icon(),
                        )
                    }
                    if (hasBottomMessages) {
                        renderMessages(bottomMessages)
                    }
                }
            }
        }
    }

    @Composable
    fun CanvasHostScope.renderFareSet(
        tariffGroup: TariffGroup,
        group: Boolean,
        last: Boolean
    ) {
        // Detail box headers go on top of the first group only; the bottom messages and header
        // icon are looked up on the tariff group by container key.
        renderInfoBox(
            title = tariffGroup.name,
            subtitle = tariffGroup.desc,
            topMessages = if (group) viewModel.detailBoxHeaders.observeAsState().value ?: emptyList() else emptyList(),
            bottomMessages = viewModel.tariffRepository.getTextMessagesForContainer(tariffGroup, "NXT_TariffDetailsFareSetHeader"),
            headerIcon = viewModel.tariffRepository.getMessagesForContainer(tariffGroup, "NXT_TariffDetailsFareSetHeaderInfo")
                .firstMessageWithIcon(),
        )
        // Each tariff definition becomes one fare card. When the ticket definition is null, every
        // text is null, so the info item gets an empty title and the fare item is null unless a
        // link or message icon exists.
        tariffGroup.tariffDefinitions.forEach { tariffDefinition ->
            val priceData = tariffDefinition.tariffTicketDefinition
            val infoItem = createInfoItem(
                title = priceData?.nameText,
                subtitle = priceData?.descriptionText,
                description = priceData?.detailsText,
                iconName = priceData?.iconName,
            )
            val fareItem = createFareItem(
                prefix = priceData?.pricePrefix,
                price = priceData?.priceText,
                suffix = priceData?.priceSuffix,
                link = tariffDefinition.externalLink,
                buttonText = stringResource(R.string.nxt_connection_details_button_buy_ticket),
                messageIcon = viewModel.tariffRepository.getMessagesForContainer(tariffDefinition, "NXT_TariffDetailsFareInfo")
                    .firstMessageWithIcon(),
            )
            // The info link is only offered when it has a text to show
            val infoLink = tariffDefinition.externalLinkFareInfo?.takeIf { !it.text.isNullOrEmpty() }
            // The empty fallback only satisfies the type, since takeIf has already ensured the
            // text is present.
            val infoConfig = infoLink?.let { link ->
                LinkConfig(
                    onClick = { handleExternalLink(link) },
                    text = link.text ?: "",
                    painter = null,
                )
            }
            // The header and footer message groups are built from the definition's own container
            // keys, and a click on a message is handled like a click on any other message box.
            FareCardHeader(
                headerMessages = getMessageboxSmallGroupConfig(
                    LocalContext.current,
                    viewModel.tariffRepository.getTextMessagesForContainer(tariffDefinition, "NXT_TariffDetailsFareHeader"),
                    { message -> handleMessageClick(message) },
                ),
                firstIconConfig = infoItem,
                priceConfig = fareItem,
                infoConfig = infoConfig,
                footerMessages = getMessageboxSmallGroupConfig(
                    LocalContext.current,
                    viewModel.tariffRepository.getTextMessagesForContainer(tariffDefinition, "NXT_TariffDetailsFareFooter"),
                    { message -> handleMessageClick(message) },
                ),
            )
        }
        // The group footer follows all of the group's fare cards.
        renderTariffGroupFooter(tariffGroup, last)
    }

    @Composable
    fun CanvasHostScope.renderTariffGroupFooter(tariffGroup: TariffGroup, last: Boolean) {
        // The footer card combines three sources. The detail footers appear only under the last
        // group. The overview footers appear under every tariff group that is rendered.
        val footerMessages = viewModel.tariffRepository.getTextMessagesForContainer(tariffGroup, "NXT_TariffDetailsFareSetFooter")
        val hasFooterMessages = remember(footerMessages) { footerMessages.any() }
        val detailFooters = if (last) viewModel.detailBoxFooters.observeAsState().value ?: emptyList() else emptyList()
        val hasDetailFooters = remember(detailFooters) { detailFooters.any() }
        val overviewFooters = viewModel.overviewFooters.observeAsState().value ?: emptyList()
        val hasOverviewFooters = remember(overviewFooters) { overviewFooters.any() }
        // The card is skipped when all three lists are empty.
        if (hasFooterMessages || hasDetailFooters || hasOverviewFooters) {
            CanvasLvl2 {
                CanvasColumn {
                    if (hasFooterMessages) {
                        renderMessages(footerMessages)
                    }
                    if (hasDetailFooters) {
                        renderMessages(detailFooters)
                    }
                    if (hasOverviewFooters) {
                        renderMessages(overviewFooters)
                    }
                }
            }
        }
    }

    @Composable
    fun CanvasHostScope.renderOverviewGroup(infoBox: TariffInfoBoxGroupDefinition) {
        // The group header box has a caption and header messages but no icon or top messages.
        renderInfoBox(
            title = infoBox.caption,
            bottomMessages = viewModel.tariffRepository.getTextMessagesForContainer(infoBox, "NXT_TariffOverviewGroupHeader"),
        )

        // Each box definition in the group becomes one fare card.
        infoBox.tariffInfoBoxDefinitions.forEach { tariffInfoBoxGroup ->
            val content = tariffInfoBoxGroup.tariffInfoBoxContent
            val link = tariffInfoBoxGroup.externalLink
            // The tariff list is only offered when one of its groups contains tariffs
            val tariffList = tariffInfoBoxGroup.tariffInfoBoxContent.tariffList?.takeIf { list ->
                list.tariffGroups.any { it.tariffDefinitions.isNotEmpty() }
            }
            val showTariffsButton = tariffList?.let {
                // The button opens the filtered tariff list through TariffInfoFragmentFactory,
                // with this fragment as host.
                IconContent(
                    text = stringResource(R.string.nxt_tariff_info_box_button_show),
                    action = { TariffInfoFragmentFactory(this@FareOverviewFragment, it).invoke() },
                )
            }

            val infoItem = createInfoItem(
                title = content.name,
                subtitle = content.subline,
                description = content.description,
                iconName = content.icon,
                from = content.fromSection,
                to = content.toSection,
                messageIcon = viewModel.tariffRepository.getMessagesForContainer(content, "NXT_TariffOverviewBoxInfo")
                    .firstMessageWithIcon(),
            )
            // The tariffs button is only the fallback; createFareItem prefers an available
            // external link button.
            val fareItem = createFareItem(
                prefix = content.pricePrefix,
                price = content.price,
                suffix = content.priceSuffix,
                link = link,
                buttonText = stringResource(id = R.string.nxt_connection_details_fare_button_to_the_tickets),
                defaultButton = showTariffsButton,
            )
            val headerMessages = getMessageboxSmallGroupConfig(
                LocalContext.current,
                viewModel.tariffRepository.getTextMessagesForContainer(content, "NXT_TariffOverviewBoxHeader"),
                { message -> handleMessageClick(message) },
            )
            val footerMessages = getMessageboxSmallGroupConfig(
                LocalContext.current,
                viewModel.tariffRepository.getTextMessagesForContainer(content, "NXT_TariffOverviewBoxFooter"),
                { message -> handleMessageClick(message) },
            )
            // The grouped variant follows from the tariffs button existing, even when the fare
            // item shows the link button instead.
            FareCardHeader(
                variant = if (showTariffsButton != null) SingleCardVariant.GROUPED else SingleCardVariant.DEFAULT,
                headerMessages = headerMessages,
                firstIconConfig = infoItem,
                priceConfig = fareItem,
                footerMessages = footerMessages,
            )
        }
        // The group footer is drawn after all of the group's cards, and an empty list draws
        // nothing.
        renderGroupFooter(viewModel.tariffRepository.getTextMessagesForContainer(infoBox, "NXT_TariffOverviewGroupFooter"))
    }

    /** Opens [link] through the link handler, in this screen's navigation. */
    private fun handleExternalLink(link: ExternalLink) {
        // The navigator is taken from this fragment, so navigation started by the link happens
        // from this screen.
        ExternalLinkHandler2.handleExternalLink(requireActivity(), link, ViaRequestNavigator.of(this), null)
    }

    @Composable
    fun createInfoItem(
        title: String?,
        subtitle: String?,
        description: String?,
        iconName: String?,
        from: String? = null,
        to: String? = null,
        messageIcon: MessageEntry? = null,
    ): InfoItemConfig {
        // A null icon name gives no icon, not the ticket drawable. Otherwise the name is prefixed,
        // so for example "bus" is looked up as "nxt_bus", with R.drawable.nxt_ticket_dual passed
        // along to the lookup.
        val icon = if (iconName == null) {
            null
        } else {
            painterResource(
                requireContext().getIconResIdByName("nxt_$iconName", R.drawable.nxt_ticket_dual)
            )
        }
        val messageIconImage = messageIcon?.icon()
        // A null title becomes an empty string; the other texts stay nullable.
        return InfoItemConfig(
            title = title ?: "",
            subtitle = subtitle,
            messageIcon = messageIconImage,
            icon = icon,
            from = from,
            to = to,
            description = description,
        )
    }

    @Composable
    fun createFareItem(
        prefix: String?,
        price: String?,
        suffix: String?,
        link: ExternalLink?,
        buttonText: String,
        defaultButton: IconContent? = null,
        messageIcon: MessageEntry? = null,
    ): FareItemConfig? {
        // Empty strings count as absent. Example: prefix "", price null, suffix "", no link, no
        // icon and no default button returns null, so the card gets no price part.
        if (!prefix.isNullOrEmpty() || !price.isNullOrEmpty() || !suffix.isNullOrEmpty() ||
            link != null || messageIcon != null || defaultButton != null
        ) {
            val linkButton = if (link == null) {
                null
            } else {
                // An empty or missing link text falls back to the caller's buttonText.
                val text = link.text?.takeIf { it.isNotEmpty() } ?: buttonText
                val icon = link.getIcon(requireContext())
                // The link's availability is checked synchronously each time this item is
                // composed.
                val button = IconContent(
                    icon = icon,
                    text = text,
                    action = { handleExternalLink(link) },
                )
                // The link button is dropped when the link can not be handled
                if (runBlocking { link.isAvailable(requireContext()) }) button else null
            }
            // An available link button wins. The default button is used only when the link is
            // missing or not available.
            val button = linkButton ?: defaultButton
            val messageIconImage = messageIcon?.icon()
            // The button may still be null, for example when only a price text is present.
            return FareItemConfig(
                prefix = prefix,
                price = price,
                suffix = suffix,
                messageIcon = messageIconImage,
                button = button,
            )
        }
        // Reached only when every input is empty or absent.
        return null
    }
}
