/*
 * Suspending, one-shot setup of the individual trips settings view model from the first settings
 * value. It builds labelled minute options for the notification delay (start) and the lead time
 * (end), and posts each list to LiveData. For each list it picks a preselected index: the saved
 * value, else the configured default, else 0. It then sets the enabled flag and hands the trip
 * item to updateSettings.
 */
package talnolor

import android.content.Context
import kotlinx.coroutines.flow.first

class IndividualTripsInitializeCoroutine(
    private val viewModel: IndividualTripsSettingsViewModel,
    private val initialSettings: SubscriptionSettings?,
    private val tripsSettings: IndividualTripItem
) {
    suspend fun run() {
        // first() suspends until the flow emits, returns that single value and stops collecting;
        // the value may be null, so every later read uses safe calls.
        val settings = viewModel.settingsFlow.first()
        val context: Context = viewModel.context
        val startOptionsLiveData = viewModel.startOptionsLiveData
        val delayConfiguration = settings?.initialNotificationDelayConfiguration
        // A disabled or missing delay configuration yields null options, not an empty list.
        val iterable: Iterable<Int>? =
            if (delayConfiguration != null && delayConfiguration.isEnabled) {
                delayConfiguration.initialNotificationDelayValuesInMinutes
            } else {
                null
            }
        val list: List<Pair>? =
            if (iterable != null) {
                iterable.map { minutes ->
                    var string =
                        context.resources.getQuantityString(
                            de.talnolor.android.R.plurals.nxt_menu_settings_radio_button_x_min_or_more,
                            minutes,
                            *arrayOf<Any>(minutes))
                    if (string == null) {
                        string = ""
                    }
                    Pair(string, minutes)
                }
            } else {
                null
            }
        startOptionsLiveData.value = list
        val startIndexLiveData = viewModel.startIndexLiveData
        // Preselect the saved delay, otherwise the configured default
        var integer: Int? = null
        val intValue: Int? = initialSettings?.initialNotificationDelay?.toInt()
        if (intValue != null) {
            // The options are read back from the LiveData, so they must be posted before this
            // lookup.
            val mutableList = startOptionsLiveData.value
            if (mutableList != null) {
                // Matches on the pair's minute value, e.g. a saved 10 against options 5, 10, 15
                // gives index 1.
                integer = mutableList.indexOfFirst { anchorValue -> anchorValue.value == intValue }
            }
        }
        if (integer == null) {
            val defaultConfiguration = settings?.initialNotificationDelayConfiguration
            if (defaultConfiguration != null) {
                val defaultInMinutes = defaultConfiguration.defaultInMinutes
                val valuesInMinutes = defaultConfiguration.initialNotificationDelayValuesInMinutes
                // Position of the default among the configured values, read even when the
                // configuration is disabled; default 15 in 5, 10, 15 gives 2.
                integer = valuesInMinutes.indexOf(defaultInMinutes)
            } else {
                // With no configuration at all, the first position is used.
                integer = 0
            }
        }
        startIndexLiveData.value = integer
        val endOptionsLiveData = viewModel.endOptionsLiveData
        val leadTimeConfiguration = settings?.leadTimeConfiguration
        val iterable2: Iterable<Int>? =
            if (leadTimeConfiguration != null && leadTimeConfiguration.isEnabled) {
                leadTimeConfiguration.leadTimeValuesInMinutes
            } else {
                null
            }
        val list1: List<Pair>? =
            if (iterable2 != null) {
                // Built the same way as the start options, but with the lead-time plural.
                iterable2.map { minutes ->
                    var string =
                        context.resources.getQuantityString(
                            de.talnolor.android.R.plurals.nxt_menu_settings_radio_button_x_min_before,
                            minutes,
                            *arrayOf<Any>(minutes))
                    if (string == null) {
                        string = ""
                    }
                    Pair(string, minutes)
                }
            } else {
                null
            }
        endOptionsLiveData.value = list1
        val endIndexLiveData = viewModel.endIndexLiveData
        // Preselect the saved lead time, otherwise the configured default
        var integer2: Int? = null
        // The lead time follows the same order: saved value, then configured default, then 0.
        val intValue2: Int? = initialSettings?.leadTime?.toInt()
        if (intValue2 != null) {
            val mutableList3 = endOptionsLiveData.value
            if (mutableList3 != null) {
                integer2 = mutableList3.indexOfFirst { anchorValue -> anchorValue.value == intValue2 }
            }
        }
        if (integer2 == null) {
            val defaultLeadTimeConfiguration = settings?.leadTimeConfiguration
            if (defaultLeadTimeConfiguration != null) {
                val defaultInMinutes = defaultLeadTimeConfiguration.defaultInMinutes
                val valuesInMinutes = defaultLeadTimeConfiguration.leadTimeValuesInMinutes
                integer2 = valuesInMinutes.indexOf(defaultInMinutes)
            } else {
                integer2 = 0
            }
        }
        endIndexLiveData.value = integer2
        var enabled: Boolean
        // A missing subscription or a null flag both leave the toggle off.
        if (initialSettings?.isEnabled != null) {
            enabled = initialSettings?.isEnabled!!
        } else {
            enabled = false
        }
        viewModel.enabledLiveData.value = enabled
        // Called only after every LiveData above has been given its value.
        viewModel.updateSettings(tripsSettings)
    }
}
