/*
 * Holds location screen state: loadingState backs loadingFlow as LiveData, and locationFlow
 * exposes the repository's flow as LiveData.
 */
package talnolor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow

class LocationViewModel2(
    val locationRepository: LocationRepository,
) : ViewModel() {
    val pendingRequests = MutableLiveData<Any>()
    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asLiveData()
    val locationFlow = locationRepository.getFlow().asLiveData()
}
