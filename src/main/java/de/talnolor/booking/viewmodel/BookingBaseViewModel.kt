package de.talnolor.booking.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.ServiceResult
import de.talnolor.utils.livedata.Event
import kotlinx.coroutines.launch

/**
 * The booking view models' base: the service they call, whether a load is running and the
 * failure of the last one (null once reset).
 */
open class BookingBaseViewModel(application: Application, protected val service: BookingService) :
    AndroidViewModel(application) {

    val loading = MutableLiveData(false)

    val error = MutableLiveData<Event<Throwable>?>(null)

    protected fun handleError(result: ServiceResult.Error) {
        error.value = Event(result.throwable)
    }

    protected fun resetError() {
        error.value = null
    }

    /** Runs [block] with [loading] set; it is reset also when the block throws or is cancelled. */
    protected fun launchWithLoadingIndicator(block: suspend () -> Unit) {
        viewModelScope.launch {
            loading.value = true
            try {
                block()
            } finally {
                loading.value = false
            }
        }
    }
}
