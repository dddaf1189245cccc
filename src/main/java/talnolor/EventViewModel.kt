/*
 * Holds the state of an event screen and loads its data for a date. setDate records the date and
 * hands loadEvent to the runner's cancelPreviousThenRun from the view model scope. loadEvent
 * clears the result, fetches a new one, fires a one-shot event, clears or sets the error, and
 * always ends with loading false. The combined state keeps only the error and loading pair from
 * its three sources and drops repeated values.
 */
package talnolor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.model.Event2
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import de.talnolor.utils.toRequestError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

class EventViewModel : ViewModel() {

    /** The event whose details are shown; set before the details screen opens. */
    var event: Event2? = null
    /**
     * Runs loads through cancelPreviousThenRun so that setDate calls are funnelled through one
     * place.
     */
    val runner = ControlledRunner<kotlin.Unit>()

    val resultLiveData = MutableLiveData<ServiceResult?>()

    val mergedResult = resultLiveData.map { it }
    val eventData = MutableLiveData<Event<kotlin.Unit>>()
    val loadingState = MutableLiveData(true)
    val loadingFlow = MutableStateFlow(false)
    val loading = loadingFlow

    val errorData = MutableLiveData<RequestError?>()

    /**
     * The result argument is ignored; it is only one of the sources that feeds the combination.
     */
    val combinedState = multiMapLiveData(errorData, loadingState, mergedResult) { error, loading, result ->
        error to loading
    }.distinctUntilChanged()
    val dateData = MutableLiveData<LocalDate?>()
    val messageData = MutableLiveData<String?>(null)
    val messages = messageData

    /** Whether the events screen shows the map instead of the list. */
    val mapShown = MutableStateFlow(false)

    suspend fun loadEvent(context: Context, date: LocalDate) {
        loadingState.value = true
        try {
            // While the fetch runs, observers see null rather than the previous result.
            resultLiveData.value = null
            resultLiveData.value = fetchEvent(context, date)
            eventData.setEvent()
            errorData.value = null
        } catch (e: Exception) {
            errorData.value = e.toRequestError()
        } finally {
            loadingState.value = false
        }
    }

    @Throws(RequestException::class)
    suspend fun fetchEvent(context: Context, date: LocalDate): ServiceResult? {
        val requestConfig = HciRequestFactory.createRequestConfig(context)
        val requestService = TalnolorRequestService(requestConfig)

        return requestService.fetchStopsNear(date)?.apply {
            // The fetched result is filtered by the current message text, which may be null.
            filter = messages.value
        }
    }

    fun setDate(date: LocalDate, context: Context) {
        dateData.value = date
        viewModelScope.launch {
            runner.cancelPreviousThenRun {
                loadEvent(context, date)
            }
        }
    }
}
