/*
 * Builds parts of a connection card in Compose. DestinationArrivalRow and SectionWithConfig both
 * wrap their content in a CanvasLvl2 padded by the theme's left/right margin, read from
 * LocalCardContent. TransferSection and StopsSection differ only in the two content lambdas and
 * the callbacks they pass to SectionWithConfig, which hands them on to DetailsContent together
 * with the section config.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R
import de.talnolor.utils.UiText

@Composable
internal fun CardContentScope.DestinationArrivalRow(
    destinationText: String,
    arrivalTime: TimeData
) {
    CanvasLvl2(
        padding = LocalCardContent.theme.margin.marginLeftRight.value
    ) {
        // Only the left slot of RowContent is filled, so the destination name and the arrival time
        // share that one slot.
        RowContent(
            left = {
                DestinationSectionRow(
                    destinationName = destinationText,
                    arrivalTime = arrivalTime
                )
            }
        )
    }
}

@Composable
private fun CardContentScope.SectionWithConfig(
    config: IVConSectionConfig,
    rightComposable: @Composable () -> Unit,
    leftComposable: @Composable () -> Unit,
    onDetailsLinkClicked: (() -> Unit)?,
) {
    CanvasLvl2(
        padding = LocalCardContent.theme.margin.marginLeftRight.value,
    ) { DetailsContent(leftComposable, rightComposable, onDetailsLinkClicked, config) }
}

@Composable
internal fun CardContentScope.TransferSection(
    conSectionConfig: IVConSectionConfig,
    fromStop: UiText?,
    toStop: UiText?,
    isUserWalking: Boolean,
    onTransferButtonClicked: () -> Unit,
    onDetailsLinkClicked: () -> Unit,
) {
    // The right slot gets the transfer title built from the two optional stop names, and the left
    // slot gets the background content carrying the transfer button callback.
    SectionWithConfig(
        config = conSectionConfig,
        rightComposable = {
            TransferTitleLambda(fromStop, toStop)
        },
        leftComposable = {
            BackgroundContentLambda(
                onTransferButtonClicked = onTransferButtonClicked,
                isUserWalking = isUserWalking,
            )
        },
        onDetailsLinkClicked = onDetailsLinkClicked
    )
}

@Composable
internal fun EditButton(
    onClick: (() -> Unit)?,
) {
    // onClick is passed through as is, so a null callback reaches IconActionButton unchanged.
    IconActionButton(
        icon = painterResource(id = R.drawable.nxt_edit),
        contentDescription = stringResource(id = R.string.nxt_a11y_connection_card_detail_partial_search_edit_button),
        onClick = onClick
    )
}

@Composable
internal fun CardContentScope.StopsSection(
    conSectionConfig: IVConSectionConfig,
    departureStopName: String,
    arrivalStopName: String,
    departureTime: TimeData,
    arrivalTime: TimeData,
    isUserWalking: Boolean,
    onStopSearchClicked: (() -> Unit)?,
    onDetailsLinkClicked: (() -> Unit)?,
) {
    // Here onStopSearchClicked fills the section's link callback, while onDetailsLinkClicked is
    // handed to DetailsLinkLambda inside the left slot.
    SectionWithConfig(
        config = conSectionConfig,
        rightComposable = {
            StopsTitleLambda(
                currentStopStationName = departureStopName,
                arrivalTime = arrivalTime,
                destinationName = arrivalStopName,
                departureTime = departureTime,
            )
        },
        leftComposable = {
            DetailsLinkLambda(
                onDetailsLinkClicked = onDetailsLinkClicked,
                isUserWalking = isUserWalking,
            )
        },
        onDetailsLinkClicked = onStopSearchClicked,
    )
}
