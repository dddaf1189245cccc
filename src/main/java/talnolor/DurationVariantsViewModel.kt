package talnolor

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The state of a sheet that offers durations to pick from: the durations offered (in minutes),
 * the one selected in the list, and the duration currently set.
 */
open class DurationVariantsViewModel : ViewModel() {
    private val mutableVariants = MutableStateFlow<List<Int>>(emptyList())
    val variants: StateFlow<List<Int>> = mutableVariants.asStateFlow()

    private val mutableSelection = MutableStateFlow<Int?>(null)
    val selection: StateFlow<Int?> = mutableSelection.asStateFlow()

    private val mutableDuration = MutableStateFlow<Int?>(null)
    val duration: StateFlow<Int?> = mutableDuration.asStateFlow()

    fun setVariants(variants: List<Int>) {
        mutableVariants.value = variants
    }

    fun setSelection(selection: Int?) {
        mutableSelection.value = selection
    }

    fun setDuration(duration: Int?) {
        mutableDuration.value = duration
    }
}
