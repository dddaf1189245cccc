/*
 * Supplies a status icon whose content is one StyledText. renderContent only forwards its
 * arguments: endRotationZ becomes the header, startRotationZ the subline, and selectedIconIds the
 * info-click callback.
 */
package talnolor

import androidx.compose.runtime.Composable

object ButtonOutlineIcon : StatusIconComponent() {

    override val headerText = "ButtonOutline"

    @Composable
    override fun renderContent(
        overviewMapSize: SectionSize,
        overviewSectionState: SectionState,
        overlay: Painter?,
        initialRotationZ: Float?,
        endRotationZ: String,
        startRotationZ: String,
        selectedIconIds: NoArgFunction
    ) {
        // The hours slot receives initialRotationZ, which may be null, and the content description
        // is a fixed string.
        return (StyledText(
            sectionSize = overviewMapSize,
            sectionState = overviewSectionState,
            painter = overlay,
            contentDescription = "Icon content description",
            headerText = endRotationZ,
            sublineText = startRotationZ,
            hours = initialRotationZ,
            onInfoClicked = selectedIconIds
        ))
    }
}
