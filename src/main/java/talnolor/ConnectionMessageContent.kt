/*
 * Draws one connection from the constructor values as a stack of sections: the two endpoints with
 * their message icons and action groups, an optional trailing icon row, a dropdown of route stops,
 * an optional departure list, a general message box and a details button. The class itself is the
 * composable lambda, so invoke receives the scope but builds everything from its own fields. Each
 * message icon and message list is converted with the same context and onMessageClicked, so every
 * message tap reaches that one callback. A dotted divider follows the endpoints and a button-style
 * divider comes before the details button.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R
import de.talnolor.utils.UiText
import de.talnolor.utils.get
import de.talnolor.utils.getMessageboxSmallGroupConfig
import de.talnolor.utils.resolve
import de.talnolor.utils.toMessageIconConfig
import de.talnolor.utils.toMessageboxSmallConfig

/**
 * Content of a connection group: both endpoints with their messages, the route summary,
 * further messages and the button to open the details.
 */
class ConnectionMessageContent(
    val header: ResolvableText?,
    val headerItems: ArrayList<ConnectionInfo.Header.Entry>?,
    val messages: List<MessageBoxSmallDelegate>,

    val firstMessageText: String?,
    val firstMessage: MessageBoxSmallDelegate?,
    val onMessageClicked: (MessageBoxSmallDelegate) -> Unit,
    val firstMessageContent: UiText?,
    val firstTextStyles: TimeData,
    val firstMessageActions: List<MessageBoxSmallDelegate>,

    val secondMessageText: String?,
    val secondMessage: MessageBoxSmallDelegate?,
    val secondMessageContent: UiText?,
    val secondTextStyles: TimeData,
    val secondMessageActions: List<MessageBoxSmallDelegate>,

    val trailingIcon: JourneyIconInfo?,
    val trailingActions: List<MessageBoxSmallDelegate>,

    val summary: UiText?,
    val routeInfo: SlicedJourney?,

    val onDetailsClicked: () -> Unit
) : @Composable GroupLvl4Scope.() -> Unit {
    @Composable
    override fun invoke(scope: GroupLvl4Scope) {
        // Read once per composition and handed to every conversion below, which need it to build
        // message configs and to resolve the product color.
        val context = LocalContext.current

        // The endpoints, the spacing and the optional trailing row share one full-width
        // transparent column.
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.Transparent),
        ) {
            // Both endpoints are built the same way: the stop text, an icon derived from the
            // optional message (null when there is none), no refresh button, and extended text
            // taken as an annotated string with its description text for accessibility. Both text
            // styles switch to BODY2 sizes, emphasized for node and icon text.
            ConnectionEndpoints(
                firstMessage = StopSliceHolder(
                    text = firstMessageText,
                    icon = firstMessage?.toMessageboxSmallConfig(context, onMessageClicked)?.toMessageIconConfig(),
                    displayRefreshButton = false,
                    extendedText = firstMessageContent?.styledText?.toAnnotationString(),
                    extendedTextA11Y = firstMessageContent?.descriptionText?.get(),
                ),
                firstTextStyles = firstTextStyles.createVariant(
                    nodeStyle = NodeTextStyle.BODY2_EMPHASIS,
                    extendedTextStyle = ExtendedTextStyle.BODY2,
                    iconTextStyle = IconTextStyle.BODY2_EMPHASIS,
                ),
                firstMessageActions = getMessageboxSmallGroupConfig(
                    context,
                    firstMessageActions,
                    onMessageClicked,
                ),

                secondMessage = StopSliceHolder(
                    text = secondMessageText,
                    icon = secondMessage?.toMessageboxSmallConfig(context, onMessageClicked)?.toMessageIconConfig(),
                    displayRefreshButton = false,
                    extendedText = secondMessageContent?.styledText?.toAnnotationString(),
                    extendedTextA11Y = secondMessageContent?.descriptionText?.get(),
                ),
                secondTextStyles = secondTextStyles.createVariant(
                    nodeStyle = NodeTextStyle.BODY2_EMPHASIS,
                    extendedTextStyle = ExtendedTextStyle.BODY2,
                    iconTextStyle = IconTextStyle.BODY2_EMPHASIS,
                ),
                secondMessageActions = getMessageboxSmallGroupConfig(
                    context,
                    secondMessageActions,
                    onMessageClicked,
                ),
            )

            // Medium spacing separates the endpoints from the trailing row and stays even when
            // that row is absent.
            Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing.medium))

            // The trailing row and its action messages appear only when trailingIcon is set;
            // trailingActions alone draw nothing.
            trailingIcon?.let { changeReasonIcon ->
                TrailingIconRow(
                    item = changeReasonIcon.toListItem(),
                    style = ListItemStyle(),
                    messages = getMessageboxSmallGroupConfig(
                        context,
                        trailingActions,
                        onMessageClicked,
                    )
                )
            }
        }

        // The dotted divider is drawn whether or not a summary follows.
        ConnectionDividerLine(
            style = DividerStyle.DOTTED
        )

        Column(
            modifier = Modifier.fillMaxWidth().background(Color.Transparent),
        ) {
            // Without a summary the dropdown is left out entirely, and routeInfo goes unused.
            summary?.let { summary ->
                val header = summary.styledText.get().string
                // The summary's description text is passed as the dropdown's icon description.
                val description = summary.descriptionText.get()
                // When routeInfo is null the dropdown receives an empty line list.
                ConnectionDropdown(
                    header = header,
                    lines = routeInfo?.let { routeInfo ->
                        val productColor = routeInfo.productColor?.resolve(context)
                        // Four styles keyed by stop progress: passed stops are small, dimmed and
                        // uncolored; approaching stops color only the node and the line below, so
                        // the line leading in keeps its default; current and future stops color
                        // the node and both lines and differ only in emphasis. With no product
                        // color every color stays null.
                        val stopStyles = StopStyles(
                            passed = StopStyle(
                                emphasized = false,
                                dimmed = true,
                                upperLineSize = StopSize.SMALL,
                                lowerLineSize = StopSize.SMALL,
                                nodeSize = StopSize.SMALL,
                            ),
                            approaching = StopStyle(
                                emphasized = true,
                                dimmed = false,
                                upperLineSize = StopSize.BIG,
                                lowerLineSize = StopSize.BIG,
                                nodeSize = StopSize.BIG,
                                nodeColor = productColor,
                                lowerLineColor = productColor,
                            ),
                            current = StopStyle(
                                emphasized = true,
                                dimmed = false,
                                upperLineSize = StopSize.BIG,
                                lowerLineSize = StopSize.BIG,
                                nodeSize = StopSize.BIG,
                                nodeColor = productColor,
                                upperLineColor = productColor,
                                lowerLineColor = productColor,
                            ),
                            future = StopStyle(
                                emphasized = false,
                                dimmed = false,
                                upperLineSize = StopSize.BIG,
                                lowerLineSize = StopSize.BIG,
                                nodeSize = StopSize.BIG,
                                nodeColor = productColor,
                                upperLineColor = productColor,
                                lowerLineColor = productColor,
                            ),
                        )
                        // mapIndexed keeps slice order and supplies the index that decides each
                        // slice's position below.
                        routeInfo.slices.mapIndexed { index, slice ->
                            val style = when (slice.progress.state) {
                                StopState.PAST -> stopStyles.passed
                                StopState.CURRENT -> stopStyles.current
                                StopState.APPROACHING -> stopStyles.approaching
                                StopState.FUTURE -> stopStyles.future
                            }

                            // Emphasis decides whether node and icon text use BODY3_EMPHASIS;
                            // extended text is BODY3 either way, and a missing time stays null.
                            val emphasized = style.emphasized
                            val arrivalTime = slice.arrivalTime?.createVariant(
                                nodeStyle = if (emphasized) NodeTextStyle.BODY3_EMPHASIS else NodeTextStyle.BODY3,
                                extendedTextStyle = ExtendedTextStyle.BODY3,
                                iconTextStyle = if (emphasized) IconTextStyle.BODY3_EMPHASIS else IconTextStyle.BODY3,
                            )
                            val departureTime = slice.departureTime?.createVariant(
                                nodeStyle = if (emphasized) NodeTextStyle.BODY3_EMPHASIS else NodeTextStyle.BODY3,
                                extendedTextStyle = ExtendedTextStyle.BODY3,
                                iconTextStyle = if (emphasized) IconTextStyle.BODY3_EMPHASIS else IconTextStyle.BODY3,
                            )
                            // The first slice is START and the last is END; three slices give
                            // START, MIDDLE, END. A single slice matches index 0 first and so
                            // becomes START.
                            val position = when (index) {
                                0 -> SlicePosition.START
                                routeInfo.slices.size - 1 -> SlicePosition.END
                                else -> SlicePosition.MIDDLE
                            }
                            // Line and node colors stay null wherever the chosen style has none.
                            val upperLineColor = style.upperLineColor?.toComposeColor()
                            val lowerLineColor = style.lowerLineColor?.toComposeColor()
                            // Stop size maps one to one onto node shape.
                            val nodeShape = when (style.nodeSize) {
                                StopSize.SMALL -> NodeShape.Small
                                StopSize.BIG -> NodeShape.Big
                            }
                            val nodeColor = style.nodeColor?.toComposeColor()
                            val lineStyle = StopLineStyle(
                                position,
                                style.upperLineSize,
                                style.lowerLineSize,
                                nodeShape,
                                upperLineColor,
                                lowerLineColor,
                                nodeColor,
                            )

                            // Each slice's own messages are converted with the shared click
                            // callback.
                            StopSlice(
                                stop = slice.stationText,
                                emphasized = style.emphasized,
                                dimmed = style.dimmed,
                                arrivalTime = arrivalTime,
                                departureTime = departureTime,
                                lineStyle = lineStyle,
                                messages = getMessageboxSmallGroupConfig(
                                    context,
                                    slice.messages,
                                    onMessageClicked,
                                ),
                            )
                        }
                    } ?: emptyList(),
                    iconInOverview = false,
                    iconDescription = description,
                )
            }
        }

        // The departure section needs both header and headerItems; with only one of them nothing
        // is drawn.
        if (header != null && headerItems != null) {
            Column(
                modifier = Modifier.fillMaxWidth().background(Color.Transparent),
            ) {
                // Each header entry becomes a list item built from its icon, with its time, if
                // present, styled BODY3 emphasized; these entries carry no messages.
                DepartureConfigSection(
                    heading = header.get(),
                    departures = headerItems.map { item ->
                        DepartureEntry(
                            item = item.icon.toListItem(),
                            style = ListItemStyle(
                                textStyle = item.time?.createVariant(
                                    nodeStyle = NodeTextStyle.BODY3_EMPHASIS,
                                    extendedTextStyle = ExtendedTextStyle.BODY3,
                                    iconTextStyle = IconTextStyle.BODY3_EMPHASIS,
                                )
                            ),
                            messages = emptyList(),
                            padding = DefaultListItemPadding,
                        )
                    },
                    drawDividerAboveHeader = false
                )
            }
        }

        // An empty messages list skips the box and its column.
        if (messages.isNotEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth().background(Color.Transparent),
            ) {
                showMessageBoxSmall(
                    config = getMessageboxSmallGroupConfig(
                        context,
                        messages,
                        onMessageClicked,
                    ),
                )
            }
        }

        // Separates the content above from the details button.
        ConnectionDividerLine(
            style = DividerStyle.BUTTON
        )

        Column(
            modifier = Modifier.fillMaxWidth().background(Color.Transparent),
        ) {
            // The details button forwards its click straight to onDetailsClicked.
            SecondaryButton(
                buttonContent = ButtonContent(
                    text = stringResource(R.string.nxt_connection_details_button_show_details),
                    startIcon = painterResource(R.drawable.nxt_connection),
                    onClick = onDetailsClicked
                )
            )
        }
    }
}
