/*
 * Adds an abbreviated weekday name followed by a comma and a space to a date format, giving output
 * such as "Mon, ".
 */
package talnolor

public class CommaSeparatedParser : (DateTimeFormatSpec.WithDate) -> Unit {

    override fun invoke(commaSeparatedListSubscriptionLocationFormatter: DateTimeFormatSpec.WithDate) {
        with(commaSeparatedListSubscriptionLocationFormatter) {
            dayOfWeek(DayNames.ABBREVIATED)
            text(", ")
        }
    }

    companion object {
        /**
         * A shared instance is enough because the class keeps no state.
         */
        val instance = CommaSeparatedParser()
    }
}
