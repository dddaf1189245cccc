package talnolor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.location.stationtable.entries.StationTableSubset
import de.talnolor.location.stationtable.entries.createStationTableSubset
import de.talnolor.model.BitFlags
import de.talnolor.model.StationTable
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Unit

/**
 * One station table (a departure or an arrival board) as a tab shows it: loads the board that
 * [requestParams] asks for, for the products selected in [selectedProducts], and holds its state.
 */
class StationTableFacade(private val requestParams: JourneyRequestConfig, private val context: Application, private val coroutineScope: CoroutineScope, val availableProducts: MutableLiveData<BitFlags>, private val selectedProducts: MutableLiveData<BitFlags>) {
    private val title: String = when (requestParams.departure) {
        true -> context.getString(R.string.haf_title_stationtable_dep)
        else -> context.getString(R.string.haf_title_stationtable_arr)
    }
    private val repository = StationRepository(context)
    /** The result of the last load: done, empty or failed; null until a load ends. */
    val loadState = MutableLiveData<LoadState>()
    val productState = MutableLiveData<StationTable>()
    /** The message of a failed load; null after a load that succeeded. */
    val titleState = MutableLiveData<CharSequence?>()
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
    val subsetLive: LiveData<StationTableSubset?> = multiMapLiveData(selectedProducts, productSource, ::createStationTableSubset)
    /** True while a load runs. */
    val loading = MutableLiveData(false)
    /** An event each time a load starts. */
    val searchStarted = MutableLiveData<Event<Unit>>()

    /**
     * The text shown in place of the list: the message of a failed load, or the "nothing found"
     * text when the board, or the part the selected products show, has no entries; null otherwise.
     */
    val emptyText: LiveData<CharSequence?> = multiMapLiveData(loadState, titleState, subsetLive) { state, message, subset ->
        when {
            state is LoadState.Failed -> message ?: context.getText(R.string.haf_stationtable_empty)
            state is LoadState.Empty -> context.getText(R.string.haf_stationtable_empty)
            subset != null && subset.entries.isEmpty() -> context.getText(R.string.haf_stationtable_empty)
            else -> null
        }
    }

    /**
     * An event when the board has to be loaded again: the selected products take in products that
     * the loaded board was not requested for.
     */
    val events: LiveData<Event<Unit>> = MediatorLiveData<Event<Unit>>().apply {
        addSource(selectedProducts) { selected ->
            val requested = productState.value?.requestParams?.let { it.products ?: BitFlags.ALL }
            if (selected != null && requested != null && !(requested contains selected)) {
                value = Event(Unit)
            }
        }
    }

    val searchRunner = ControlledRunner<Unit>()
    fun startSearch() {
        coroutineScope.launch(Dispatchers.Main.immediate) {
            // A new search cancels any still-running one first, so a stale result never overwrites
            // the newer one.
            searchRunner.cancelPreviousThenRun {
                searchStarted.value = Event(Unit)
                loading.value = true
                try {
                    // The board is requested for the products selected now.
                    val params = requestParams.copy(products = selectedProducts.value ?: requestParams.products)
                    val result = repository.loadStationTable(params)
                    // The handler writes LiveData values, so it is run on the main thread after the
                    // request returns.
                    withContext(Dispatchers.Main.immediate) { handleResult(result) }
                } finally {
                    loading.value = false
                }
            }
        }
    }

    /**
     * Publishes a loaded table, even an empty one, before its load state: an empty table ends as
     * [LoadState.Empty], with no message. A failure keeps the last table and gives its formatted
     * message and [LoadState.Failed].
     */
    private fun handleResult(result: kotlin.Result<StationTable>) {
        result.fold(
            onSuccess = { stationTable ->
                productState.value = stationTable
                titleState.value = null
                loadState.value = if (stationTable.entryCount == 0) LoadState.Empty.INSTANCE else LoadState.Done.INSTANCE
            },
            onFailure = { exception ->
                titleState.value = ErrorMessageFormatter.formatErrorForOutput(context, exception)
                loadState.value = LoadState.Failed(exception)
            }
        )
    }
}
