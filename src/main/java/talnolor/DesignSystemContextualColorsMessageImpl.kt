/*
 * Groups the contextual color sets for info, error, success and warning messages in a data class,
 * so two instances compare equal when all four sets are equal.
 */
package talnolor

data class DesignSystemContextualColorsMessageImpl(
    val info: ContextualColors,
    val error: ChipOutlineColors,
    val success: ContextualSuccessColors,
    val warning: ContextualMessageWarningColors,
) {
    /**
     * The no-argument constructor fills every one of the twenty color slots, five per set, with
     * ColorValues.DEFAULT.
     */
    constructor(): this(
        ContextualColors(
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
        ),
        ChipOutlineColors(
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
        ),
        ContextualSuccessColors(
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
        ),
        ContextualMessageWarningColors(
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
            ColorValues.DEFAULT,
        ),
    )
}
