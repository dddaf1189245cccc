/*
 * Maps the shared StringResource and PluralStringResource keys onto this app's own Android
 * resource ids, all named with the nxt_ prefix. Both overrides follow the same two steps. First, a
 * when expression picks an R id for the keys this app overrides, using 0 as the no-match value.
 * Then any key that is still 0 is handed to the AndroidResourceProvider implementation through
 * super. A key with no branch here is left entirely to the base class lookup.
 */
package de.talnolor.utils

import android.content.Context
import de.talnolor.android.R
import talnolor.AndroidResourceProvider
import talnolor.PluralStringResource
import talnolor.ResourceId
import talnolor.StringResource

/**
 * Passes the context and the string "nxt_" to the base constructor; that string matches the prefix
 * on every R id referenced in this class.
 */
internal class ClimuliStringResolver(context: Context) : AndroidResourceProvider(
    context, "nxt_"
) {

    /**
     * Only one plural key is overridden. For example, connection_details_text_number_of_stops
     * yields IntResourceId(R.plurals.nxt_connection_details_text_number_of_stops), while any other
     * key reaches the else branch and goes to super.
     */
    override fun pluralResourceId(pluralStringResource: PluralStringResource): ResourceId {
        val id = when (pluralStringResource) {
            PluralStringResource.connection_details_text_number_of_stops -> R.plurals.nxt_connection_details_text_number_of_stops

            else -> 0 // if no resource was found we will search for talnolor resources in the `super` step
        }

        // Generated Android resource ids are never 0, so a 0 here can only come from the else
        // branch and marks a key this class does not map.
        if (id != 0) {
            return ResourceId.IntResourceId(id)
        }

        // Keys not mapped above are resolved by the base class, so adding one branch overrides
        // exactly that key and leaves every other lookup unchanged.
        return super.pluralResourceId(pluralStringResource)
    }

    /**
     * The when below has one branch per key, and that branch count, not nested logic, is what
     * trips the cyclomatic complexity rule.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun stringResourceId(stringResource: StringResource): ResourceId {
        // Each branch maps a StringResource key to the R.string id of the same name with nxt_ in
        // front. A key without its own branch evaluates to 0 and is passed on.
        val id = when (stringResource) {
            StringResource.distance_meters -> R.string.nxt_distance_meters
            StringResource.distance_kilometers -> R.string.nxt_distance_kilometers
            StringResource.distance_feet -> R.string.nxt_distance_feet
            StringResource.distance_miles -> R.string.nxt_distance_miles

            StringResource.connection_details_description_alternatives_range -> R.string.nxt_connection_details_description_alternatives_range
            StringResource.connection_details_description_alternatives -> R.string.nxt_connection_details_description_alternatives
            StringResource.connection_details_text_travel_distance_and_duration -> R.string.nxt_connection_details_text_travel_distance_and_duration

            // Platform labels come in triples per type suffix: platform_short_type_X,
            // platform_long_type_X and a11y_platform_type_X. The nine suffixes from pl through u
            // give 27 branches.
            StringResource.platform_short_type_pl -> R.string.nxt_platform_short_type_pl
            StringResource.platform_long_type_pl -> R.string.nxt_platform_long_type_pl
            StringResource.a11y_platform_type_pl -> R.string.nxt_a11y_platform_type_pl
            StringResource.platform_short_type_ci -> R.string.nxt_platform_short_type_ci
            StringResource.platform_long_type_ci -> R.string.nxt_platform_long_type_ci
            StringResource.a11y_platform_type_ci -> R.string.nxt_a11y_platform_type_ci
            StringResource.platform_short_type_co -> R.string.nxt_platform_short_type_co
            StringResource.platform_long_type_co -> R.string.nxt_platform_long_type_co
            StringResource.a11y_platform_type_co -> R.string.nxt_a11y_platform_type_co
            StringResource.platform_short_type_fl -> R.string.nxt_platform_short_type_fl
            StringResource.platform_long_type_fl -> R.string.nxt_platform_long_type_fl
            StringResource.a11y_platform_type_fl -> R.string.nxt_a11y_platform_type_fl
            StringResource.platform_short_type_ga -> R.string.nxt_platform_short_type_ga
            StringResource.platform_long_type_ga -> R.string.nxt_platform_long_type_ga
            StringResource.a11y_platform_type_ga -> R.string.nxt_a11y_platform_type_ga
            StringResource.platform_short_type_pi -> R.string.nxt_platform_short_type_pi
            StringResource.platform_long_type_pi -> R.string.nxt_platform_long_type_pi
            StringResource.a11y_platform_type_pi -> R.string.nxt_a11y_platform_type_pi
            StringResource.platform_short_type_sl -> R.string.nxt_platform_short_type_sl
            StringResource.platform_long_type_sl -> R.string.nxt_platform_long_type_sl
            StringResource.a11y_platform_type_sl -> R.string.nxt_a11y_platform_type_sl
            StringResource.platform_short_type_st -> R.string.nxt_platform_short_type_st
            StringResource.platform_long_type_st -> R.string.nxt_platform_long_type_st
            StringResource.a11y_platform_type_st -> R.string.nxt_a11y_platform_type_st
            StringResource.platform_short_type_u -> R.string.nxt_platform_short_type_u
            StringResource.platform_long_type_u -> R.string.nxt_platform_long_type_u
            StringResource.a11y_platform_type_u -> R.string.nxt_a11y_platform_type_u

            // Platform change and transfer instruction keys pair a visible text with an a11y_
            // variant. connection_details_transfer_instruction_to_b is the only key in this group
            // without an a11y_ partner in this mapping.
            StringResource.platform_change_a_instead_of_b -> R.string.nxt_platform_change_a_instead_of_b

            StringResource.a11y_change_platform_a_instead_of_platform_b -> R.string.nxt_a11y_change_platform_a_instead_of_platform_b

            StringResource.change_platform_a_only -> R.string.nxt_change_platform_a_only

            StringResource.a11y_change_platform_a_only -> R.string.nxt_a11y_change_platform_a_only

            StringResource.connection_details_transfer_instruction_platform_to_platform -> R.string.nxt_connection_details_transfer_instruction_platform_to_platform
            StringResource.a11y_connection_details_transfer_instruction_platform_to_platform -> R.string.nxt_a11y_connection_details_transfer_instruction_platform_to_platform

            StringResource.connection_details_transfer_instruction_from_a -> R.string.nxt_connection_details_transfer_instruction_from_a
            StringResource.a11y_connection_details_transfer_instruction_from_platform -> R.string.nxt_a11y_connection_details_transfer_instruction_from_platform
            StringResource.connection_details_transfer_instruction_to_b -> R.string.nxt_connection_details_transfer_instruction_to_b

            // Departure and arrival each have a plain key and an a11y_ key. The branch order
            // differs between the two pairs, which has no effect because each branch matches one
            // distinct key.
            StringResource.a11y_dashboard_variants_departure -> R.string.nxt_a11y_dashboard_variants_departure
            StringResource.dashboard_variants_departure -> R.string.nxt_dashboard_variants_departure
            StringResource.dashboard_variants_arrival -> R.string.nxt_dashboard_variants_arrival
            StringResource.a11y_dashboard_variants_arrival -> R.string.nxt_a11y_dashboard_variants_arrival

            // Relative day words, date patterns with and without year (plus a11y_ long forms),
            // duration units, the realtime hint, the time fallback and both the 12- and 24-hour
            // time formats all come from this app's resources.
            StringResource.date_today -> R.string.nxt_date_today
            StringResource.date_tomorrow -> R.string.nxt_date_tomorrow
            StringResource.date_yesterday -> R.string.nxt_date_yesterday
            StringResource.date_pattern_short -> R.string.nxt_date_pattern_short
            StringResource.date_pattern_short_with_year -> R.string.nxt_date_pattern_short_with_year
            StringResource.date_pattern_long -> R.string.nxt_date_pattern_long
            StringResource.date_pattern_long_with_year -> R.string.nxt_date_pattern_long_with_year
            StringResource.a11y_date_pattern_long -> R.string.nxt_a11y_date_pattern_long
            StringResource.a11y_date_pattern_long_with_year -> R.string.nxt_a11y_date_pattern_long_with_year
            StringResource.duration_min -> R.string.nxt_duration_min
            StringResource.duration_hour -> R.string.nxt_duration_hour
            StringResource.duration_realtime_hint -> R.string.nxt_duration_realtime_hint
            StringResource.time_fallback_message -> R.string.nxt_time_fallback_message
            StringResource.time_format_12 -> R.string.nxt_time_format_12
            StringResource.time_format_24 -> R.string.nxt_time_format_24

            StringResource.my_trips_text_daily_trip -> R.string.nxt_my_trips_text_daily_trip

            // There are two keys carrying a date and time and two for the current moment, one of
            // each for departure and arrival.
            StringResource.depart_at_date_time -> R.string.nxt_depart_at_date_time
            StringResource.arrive_by_date_time -> R.string.nxt_arrive_by_date_time
            StringResource.depart_now -> R.string.nxt_depart_now
            StringResource.arrive_now -> R.string.nxt_arrive_now

            StringResource.list_separator -> R.string.nxt_list_separator
            StringResource.connection_details_text_transfer_time_v2 -> R.string.nxt_connection_details_text_transfer_time_v2

            // There is one key per currency code; any currency key absent from this list is left
            // to super.
            StringResource.currency_CAD -> R.string.nxt_currency_CAD
            StringResource.currency_CHF -> R.string.nxt_currency_CHF
            StringResource.currency_DKK -> R.string.nxt_currency_DKK
            StringResource.currency_EUR -> R.string.nxt_currency_EUR
            StringResource.currency_GBP -> R.string.nxt_currency_GBP
            StringResource.currency_USD -> R.string.nxt_currency_USD

            StringResource.countdown_long_future -> R.string.nxt_countdown_long_future
            StringResource.connection_overview_text_x_other_stops -> R.string.nxt_connection_overview_text_x_other_stops

            else -> 0 // if no resource was found we will search for talnolor resources in the `super` step
        }

        // This uses the same 0 sentinel as pluralResourceId: a mapped key returns here, so the
        // base lookup is never consulted for it.
        if (id != 0) {
            return ResourceId.IntResourceId(id)
        }

        // Every StringResource without a branch above resolves through the base class
        // implementation.
        return super.stringResourceId(stringResource)
    }
}
