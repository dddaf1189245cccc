/*
 * Parses six optional settings from the map. Each is either a comma-separated list of minutes or a
 * single minute count. They become a lead time part, an initial delay part and two interval sizes.
 * A missing or empty setting counts as absent. Any number that can't be parsed aborts with
 * ConfigParseException, which quotes the raw value. A part is enabled only when both its value
 * list and its default are present; otherwise it is disabled with default -1 and no values.
 */
package talnolor

/**
 * Builds a push configuration ([MyTripsSubscriptionConfiguration]) from string settings; returns null when neither lead time nor delay is fully
 * configured.
 */
class PushConfigLoader(
    private val configurationValueMap: LinkedHashMap<String, String>,
) : () -> MyTripsSubscriptionConfiguration? {
    override fun invoke(): MyTripsSubscriptionConfiguration? = with(configurationValueMap) {
        // Splitting is on commas only, with no trimming. So "5,10,15" gives [5, 10, 15], while "5,
        // 10" fails on " 10" and throws.
        val leadTimeValues = try {
            get("setPushLeadTimeValuesInMinutes")?.takeIf { it.isNotEmpty() }
                ?.split(",")?.map { value ->
                    value.toInt()
                }
        } catch (e: NumberFormatException) {
            throw ConfigParseException("Invalid lead time values: ${get("setPushLeadTimeValuesInMinutes")}", null)
        }

        val leadTimeDefault = try {
            get("setPushLeadTimeDefaultInMinutes")?.takeIf { it.isNotEmpty() }
                ?.toInt()
        } catch (e: NumberFormatException) {
            throw ConfigParseException("Invalid lead time default: ${get("setPushLeadTimeDefaultInMinutes")}", null)
        }

        val delayValues = try {
            get("setPushDelayValuesInMinutes")?.takeIf { it.isNotEmpty() }
                ?.split(",")?.map { value ->
                    value.toInt()
                }
        } catch (e: NumberFormatException) {
            throw ConfigParseException("Invalid delay values: ${get("setPushDelayValuesInMinutes")}", null)
        }

        val delayDefault = try {
            get("setPushDelayDefaultInMinutes")?.takeIf { it.isNotEmpty() }
                ?.toInt()
        } catch (e: NumberFormatException) {
            throw ConfigParseException("Invalid delay default: ${get("setPushDelayDefaultInMinutes")}", null)
        }

        // The interval sizes stay nullable and play no part in deciding whether the result is
        // null.
        val defaultIntervalSize = try {
            get("setPushDefaultIntervallSizeInMin")?.takeIf { it.isNotEmpty() }
                ?.toInt()
        } catch (e: NumberFormatException) {
            throw ConfigParseException("Invalid default period: ${get("setPushDefaultIntervallSizeInMin")}", null)
        }

        val maxIntervalSize = try {
            get("setPushMaxIntervallSizeInMin")?.takeIf { it.isNotEmpty() }
                ?.toInt()
        } catch (e: NumberFormatException) {
            throw ConfigParseException("Invalid max period: ${get("setPushMaxIntervallSizeInMin")}", null)
        }

        // For example, values "5,10" with an empty default leave leadTimeDefault null, so lead
        // time is disabled even though values were given.
        val leadTime = if (leadTimeValues != null && leadTimeDefault != null) {
            MyTripsSubscriptionConfiguration.LeadTimeConfiguration(
                isEnabled = true, defaultInMinutes = leadTimeDefault, leadTimeValuesInMinutes = leadTimeValues)
        } else {
            MyTripsSubscriptionConfiguration.LeadTimeConfiguration(
                isEnabled = false, defaultInMinutes = -1, leadTimeValuesInMinutes = emptyList())
        }

        // Delay follows the same rule: values without a default, or a default without values,
        // disable this part.
        val delay = if (delayValues != null && delayDefault != null) {
            MyTripsSubscriptionConfiguration.InitialNotificationDelayConfiguration(
                isEnabled = true, defaultInMinutes = delayDefault, initialNotificationDelayValuesInMinutes = delayValues)
        } else {
            MyTripsSubscriptionConfiguration.InitialNotificationDelayConfiguration(
                isEnabled = false, defaultInMinutes = -1, initialNotificationDelayValuesInMinutes = emptyList())
        }

        val config =
            MyTripsSubscriptionConfiguration(leadTime, delay, defaultIntervalSize, maxIntervalSize)
        // No push configuration unless at least one of both parts is enabled
        if (config.leadTimeConfiguration.isEnabled || config.initialNotificationDelayConfiguration.isEnabled) config else null
    }
}
