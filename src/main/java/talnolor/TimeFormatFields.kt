/*
 * Field specs for time parts, each writing one ToolbarState property: hour ranges 0–23, while
 * minute and second range 0–59.
 */
package talnolor

class TimeFormatFields {
    companion object {
        @JvmField
        val hour = NamedFieldSpec(Setter(ToolbarState::hour), 0, 23)
        @JvmField
        val minute = NamedFieldSpec(Setter(ToolbarState::minute), 0, 59)
        /**
         * Unlike hour and minute, second is given a null default.
         */
        @JvmField
        val second = NamedFieldSpec(Setter(ToolbarState::second), 0, 59, defaultValue = null)
        @JvmField
        val fractionOfSecond = PropertyRef(Setter(ToolbarState::fractionOfSecond), defaultValue = FractionDigits(0, 9))

        init {
            // amPm and hourOfAmPm only get their accessors built; no spec is kept for them.
            val amPm = ToolbarState::amPm
            Setter(amPm)
            amPm.name
            val hourOfAmPm = ToolbarState::hourOfAmPm
            Setter(hourOfAmPm)
            hourOfAmPm.name
        }
    }
}
