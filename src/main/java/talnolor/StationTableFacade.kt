package talnolor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.location.stationtable.entries.StationTableSubset
import de.talnolor.model.ProductMask
import de.talnolor.model.StationTable
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class StationTableFacade(private val requestParams: JourneyRequestConfig, private val context: Application, private val coroutineScope: ViewModelScope, val availableProducts: MutableLiveData<ProductMask>, selectedProducts: MutableLiveData<ProductMask>) {
    private val title: String = when (requestParams.isDeparture) {
        true -> context.getString(R.string.haf_title_stationtable_dep)
        else -> context.getString(R.string.haf_title_stationtable_arr)
    }
    private val repository = StationRepository(context)
    val loadState = MutableLiveData<LoadState>()
    val productState = MutableLiveData<StationTable>()
    val titleState = MutableLiveData<CharSequence>()
    /**
     * These are aliases of the same LiveData objects, not copies, so writes through either name
     * are seen by both.
     */
    val resultState = loadState
    val productSource = productState
    val titleSource = titleState
    val extraState = MutableLiveData<Any?>()
    /**
     * Recomputed whenever either the selected products or the station table changes.
     */
    val subsetLive: LiveData<StationTableSubset> = multiMapLiveData(selectedProducts, productSource, ::createStationTableSubset)
    val searchRunner = ControlledRunner<Unit>()
    fun startSearch() {
        coroutineScope.launch(Dispatchers.Main.immediate) {
            // A new search cancels any still-running one first, so a stale result never overwrites
            // the newer one.
            searchRunner.cancelPreviousThenRun {
                loadState.value = LoadState.LOADING
                val result = sendRequest(repository, requestParams)
                // The handler writes LiveData values, so it is run on the main thread after the
                // request returns.
                withContext(Dispatchers.Main.immediate) { StationTableResultHandler(result, this@StationTableFacade) }
            }
        }
    }
}
