/*
 * ViewModel seeded from screen arguments: it builds the initial settings result, using empty lists
 * for missing products and groups, and derives settingsFlow by mapping it with SettingsDefaults.
 */
package talnolor

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SettingsHolder(
    settingsIn: SettingsScreenArgs,
) : ViewModel() {

    val settingsState: MutableLiveData<SettingsScreenResult> = MutableLiveData(
        SettingsScreenResult(
            trainPositionMode = settingsIn.trainPositionMode,
            trafficValue = settingsIn.trafficValue,
            liveMapProducts = settingsIn.liveMapProducts ?: emptyList(),
            quickSelectionGroups = settingsIn.quickSelectionGroups ?: emptyList(),
            walkCirclesEnabled = settingsIn.walkCirclesEnabled
        )
    )

    /**
     * Same LiveData object as settingsState, so updates through either are seen through both.
     */
    val settings: MutableLiveData<SettingsScreenResult> = settingsState

    val settingsFlow: MediatorLiveData<Any?> = settings.mapLiveData(SettingsDefaults())
}
