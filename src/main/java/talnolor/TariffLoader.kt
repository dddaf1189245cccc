package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.model.TariffData
import de.talnolor.model.TariffVariant
import de.talnolor.tariff.TariffList

/**
 * Holds what the tariff list screen shows, as published by its [dataLoader]: the tariffs, the
 * variants, the loading state, the error text and the filters. A data loader is set with [load];
 * [startLoadingData] runs it (again, on a refresh).
 */
class TariffLoader(val context: Context, val lifecycleOwner: LifecycleOwner) {

    /** The loader that the data comes from; null until [load] is called. */
    var dataLoader: LifecycleLoader? = null
        private set

    private val mutableTariffData = MutableLiveData<TariffData?>(null)

    /** The tariff data of the current data loader, when it has its own. */
    val tariffData: LiveData<TariffData?> = mutableTariffData

    /** The tariffs to show; null while nothing is loaded. */
    val tariffDisplayItems = MutableLiveData<TariffList?>(null)
    val variants = MutableLiveData<List<TariffVariant>>()
    val errorText = MutableLiveData<String?>(null)
    val isLoading = MutableLiveData(false)
    val filterInfo = MutableLiveData<TariffFilterState?>(null)

    fun load(loader: LifecycleLoader) {
        dataLoader = loader
        mutableTariffData.value = loader.tariffData
    }

    fun startLoadingData() {
        dataLoader?.update(errorText, tariffDisplayItems, variants, isLoading, filterInfo)
    }
}
