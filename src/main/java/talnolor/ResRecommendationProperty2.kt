/*
 * Bound mutable property reference to a SettingsViewModel's _resRecommendation that routes get and
 * set through SettingsViewModel's static accessors. set throws on a value that is not an
 * HCIReservationRecommendation, including null.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ResRecommendationProperty2(settingsViewModel: SettingsViewModel) : MutablePropertyReference0Impl(settingsViewModel, SettingsViewModel::class.java, "_resRecommendation", "get_resRecommendation()Lde/talnolor/hci/model/HCIReservationRecommendation;", 0) {
    override fun get(): Any? {
        return SettingsViewModel.getResRecommendation2(receiver as SettingsViewModel)
    }

    override fun set(value: Any?) {
        SettingsViewModel.setResRecommendation(receiver as SettingsViewModel, value as HCIReservationRecommendation)
    }
}
