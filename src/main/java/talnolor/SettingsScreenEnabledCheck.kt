/*
 * Posts to the mediator, on the UI thread, whether the settings screen is enabled: true only when
 * the map view model is enabled and its configuration says so.
 */
package talnolor

import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValueOnUiThread

class SettingsScreenEnabledCheck(
    private val resultCallback: MediatorLiveData<Any?>,
    private val viewModel: MapViewModel
) : () -> Unit {
    override fun invoke() {
        var result = false
        if (viewModel.enabledLiveData.value == true) {
            result = viewModel.getMapConfiguration()?.isSettingsScreenEnabled == true
        }
        resultCallback.postValueOnUiThread(result)
    }
}
