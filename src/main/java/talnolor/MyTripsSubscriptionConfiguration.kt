package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName is the type name kotlinx.serialization writes and expects when this class is
 * encoded polymorphically, so renaming or moving the class keeps stored or exchanged data readable
 * only while this string stays unchanged.
 */
@Serializable
@SerialName("de.talnolor.mytrips.MyTripsSubscriptionConfiguration")
data class MyTripsSubscriptionConfiguration
constructor(

    val leadTimeConfiguration: LeadTimeConfiguration,

    val initialNotificationDelayConfiguration: InitialNotificationDelayConfiguration,

    /**
     * default period for commuter subscriptions
     * */
    val commuterDefaultPeriod: Int? = null,

    /**
     * maximum period for commuter subscriptions
     * */
    val commuterMaxPeriod: Int? = null,

    ) {

    // Nothing here checks that defaultInMinutes appears in initialNotificationDelayValuesInMinutes
    // or that the list is non-empty; callers must handle both.
    @Serializable
    @SerialName("de.talnolor.mytrips.MyTripsSubscriptionConfiguration.InitialNotificationDelayConfiguration")
    data class InitialNotificationDelayConfiguration constructor(

        /**
         *
         * true, if the initial notification delay selection is enabled
         */
        val isEnabled: Boolean,

        /**
         *
         * value which should be preselected in the selection. The value should be
         * one of those used by [initialNotificationDelayValuesInMinutes]
         */
        val defaultInMinutes: Int,

        /**
         *
         * values offered in the initial notification delay selection
         */
        val initialNotificationDelayValuesInMinutes: List<Int>,
    )

    // Unlike the initial delay, defaultInMinutes carries no stated link to
    // leadTimeValuesInMinutes, and neither value is range-checked.
    @Serializable
    @SerialName("de.talnolor.mytrips.MyTripsSubscriptionConfiguration.LeadTimeConfiguration")
    data class LeadTimeConfiguration constructor(
        /**
         * true, if the lead time selection is enabled
         */
        val isEnabled: Boolean,
        /**
         *
         * lead time which should be preselected in the selection
         */
        val defaultInMinutes: Int,
        /**
         *
         * values offered in the lead time selection
         */
        val leadTimeValuesInMinutes: List<Int>
    )
}
