package talnolor

import androidx.lifecycle.ViewModel

/**
 * View model that keeps the [SavedStateHandle] it was created with.
 */
class SavedStateViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Starts as null. This class never fills it from savedStateHandle.
     */
    var viewModelState: Order2? = null
}
