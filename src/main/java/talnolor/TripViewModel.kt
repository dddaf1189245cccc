/*
 * Holds the trip timeline for a database id and exposes loading, error and trip as LiveData.
 * Construction starts a load at once, with -1 as the default id.
 */
package talnolor

import androidx.lifecycle.MutableLiveData

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

public class TripViewModel(
    private val connectTripUseCase: ConnectTripWithTicketMetaUseCase,
    setupTicketSecurityProviderUseCase: SetupTicketSecurityProviderUseCase,
    databaseId: Long = -1L
) : ViewModel() {

    private val _error: MutableLiveData<Throwable> = MutableLiveData()
    public val error: MutableLiveData<Throwable> = _error

    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    public val loading: MutableLiveData<Boolean> = _loading

    public val ticketSecurityHandler: TicketSecurityProvider =
        TicketSecurityProvider(
            viewModelScope,
            setupTicketSecurityProviderUseCase
        )

    private val _trip: MutableLiveData<List<TripItem>> = MutableLiveData()
    public val trip: MutableLiveData<List<TripItem>> = _trip

    init {
        loadTripByDatabaseId(databaseId)
    }

    public fun loadTripByDatabaseId(databaseId: Long) {
        // setValue runs synchronously and LiveData needs the main thread for it, so this method
        // and the constructor must run there.
        _loading.value = true
        viewModelScope.launch {
            try {
                try {
                    val timeline: List<TripItem> = connectTripUseCase.provide(databaseId)
                    _trip.postValue(timeline)
                } catch (e: Exception) {
                    // A failed load leaves trip at its previous value and only posts the exception
                    // to error.
                    _error.postValue(e)
                }
            } finally {
                // Posts false whether the load succeeded or threw, so loading always drops after
                // each launch.
                _loading.postValue(false)
            }
        }
    }
}
