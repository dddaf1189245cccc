/*
 * Holds sample departure list items and a composable that shows a list of departure configs inside
 * a connection dropdown section.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import de.talnolor.android.nxtcomponents.R

object DepartureConfigSamples {
    /**
     * Wraps ConfigDropdown in ConnectionSections.ConnectionDropdown with the alternatives icon.
     * The section is disabled when configs is empty and starts collapsed unless expanded is passed
     * as true.
     */
    @Composable
    @JvmStatic
    fun DepartureConfigSection(
        modifier: Modifier,
        title: String,
        configs: List<ListItemDepartureConfig>,
        expanded: Boolean = false,
    ) = ConnectionSections.ConnectionDropdown(
        modifier = modifier,
        title = title,
        icon = IconResolver.painter(R.drawable.nxt_alternatives),
        expanded = expanded,
        isEnabled = configs.isNotEmpty(),
    ) { ConfigDropdown(configs = configs) }


    /**
     * Three identical ICE sample entries. Each has a 12:45 departure, an empty second time
     * argument, a red +20 delay label and the extra text Info, followed by the default options and
     * the standard layout.
     */
    @JvmField
    val departureSamples = listOf(
        ListItemDepartureConfig(
            line = ListItemLine(lineImageId = R.drawable.nxt_prod_ice,
                leftText = "ICE",
                rightText = "ICE",
                direction = "Direction",
                description = "Description".toStyledText(),
                color = Color(4293277014L)
            ),
            departure = ListItemDeparture(
                timeText = DepartureTime(
                    time = "12:45".toStyledText(),
                    "",
                    delayText = DelayLabel("+20".toColoredText(Color.Red)),
                ),
                extra = "Info".toStyledText()
            ),
            DefaultDepartureOptions,
            DepartureLayouts.standard
        ),
        ListItemDepartureConfig(
            line = ListItemLine(lineImageId = R.drawable.nxt_prod_ice,
                leftText = "ICE",
                rightText = "ICE",
                direction = "Direction",
                description = "Description".toStyledText(),
                color = Color(4293277014L)
            ),
            departure = ListItemDeparture(
                timeText = DepartureTime(
                    time = "12:45".toStyledText(),
                    "",
                    delayText = DelayLabel("+20".toColoredText(Color.Red)),
                ),
                extra = "Info".toStyledText()
            ),
            DefaultDepartureOptions,
            DepartureLayouts.standard
        ),
        ListItemDepartureConfig(
            line = ListItemLine(lineImageId = R.drawable.nxt_prod_ice,
                leftText = "ICE",
                rightText = "ICE",
                direction = "Direction",
                description = "Description".toStyledText(),
                color = Color(4293277014L)
            ),
            departure = ListItemDeparture(
                timeText = DepartureTime(
                    time = "12:45".toStyledText(),
                    "",
                    delayText = DelayLabel("+20".toColoredText(Color.Red)),
                ),
                extra = "Info".toStyledText()
            ),
            DefaultDepartureOptions,
            DepartureLayouts.standard
        )
    )
}
