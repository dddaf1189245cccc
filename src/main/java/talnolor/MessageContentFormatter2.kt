/*
 * Turns a Screen3.Content value into a title and a body text, both as UiText2. The companion's
 * titleFor maps each of four content kinds to a string resource alone. textFor adds arguments: the
 * stop name for ChangeAt and GetOffAt. For GetOn it builds a space-joined sequence of a fixed
 * resource, the two injected providers' texts for the line and the departure, and an optional
 * direction resource. Any other content kind makes either method throw IllegalBranchException.
 */
package talnolor

import com.siemens.live.navigation.core.R

class MessageContentFormatter2(
    val transportModeLineTextProvider: TransportModeTextProvider,
    val departureTimeInfoTextProvider: DepartureTimeInfoTextProvider
) {

    companion object {
        @JvmStatic
        fun titleFor(content: Screen3.Content): UiText2.StringResourceText {
            return when (content) {
                is Screen3.Content.ChangeAt -> UiText2.StringResourceText(R.string.message_title_change_at)
                is Screen3.Content.GetOffAt -> UiText2.StringResourceText(R.string.message_title_get_off_at)
                is Screen3.Content.GetOn -> UiText2.StringResourceText(R.string.message_title_get_on)
                // TripStartsSoon is matched by equality rather than by type, unlike the other
                // three branches.
                Screen3.Content.TripStartsSoon -> UiText2.StringResourceText(R.string.message_title_trip_starts_soon)
                else -> throw IllegalBranchException()
            }
        }
    }

    /**
     * Uses the same four kinds and the same fallback as titleFor, so a new kind has to be added to
     * both.
     */
    fun textFor(content: Screen3.Content): UiText2 {
        return when (content) {
            is Screen3.Content.ChangeAt -> UiText2.StringResourceText(
                R.string.message_text_change_at, IntFormatter.format(
                    content.stop.name
                )
            )

            is Screen3.Content.GetOffAt -> UiText2.StringResourceText(
                R.string.message_text_get_off_at, IntFormatter.format(
                    content.stop.name
                )
            )

            is Screen3.Content.GetOn -> UiText2.CombinedText(
                listOfNotNull(
                    UiText2.StringResourceText(R.string.message_text_get_on_take),
                    transportModeLineTextProvider.textFor(
                        content.line
                    ),
                    departureTimeInfoTextProvider.textFor(
                        content.departure, null
                    ),
                    content.direction
                        ?.let {
                            // The direction part is present only when direction is non-null.
                            // listOfNotNull also drops null results from either provider, so only
                            // the parts that exist are joined with spaces.
                            UiText2.StringResourceText(
                                R.string.message_text_get_on_in_direction,
                                IntFormatter.format(it)
                            )
                        }
                ),
                separator = " "
            )

            is Screen3.Content.TripStartsSoon -> UiText2.StringResourceText(R.string.message_text_trip_starts_soon)

            else -> throw IllegalBranchException()
        }
    }
}
