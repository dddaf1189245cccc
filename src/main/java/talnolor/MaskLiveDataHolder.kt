package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import de.talnolor.model.BitFlags
import de.talnolor.model.ProductFilter
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.flow.MutableStateFlow

class MaskLiveDataHolder(
        val defaultMask: BitFlags,
        mask: LiveData<out BitFlags>,
        val useCase: GroupResolver.GroupType
) {

    /**
     * The mask paired with the server's product filters. Without dynamic config (no configuration
     * fetcher built) the filters are an empty list, so observers still get a value.
     */
    val filterState: LiveData<Pair<BitFlags?, List<ProductFilter>?>> = multiMapLiveData(
        mask,
        (if (ConfigurationFetcher.instance != null) AppContainer.getInstance().productFilters.loader
        else MutableStateFlow<List<ProductFilter>?>(emptyList())).asLiveData()
    ) { currentMask, filters -> Pair(currentMask, filters) }

    /**
     * Hands each value of [filterState] to a function that takes the pair.
     */
    class ObserverAdapter(
        private val function: UnaryFunction<in Pair<BitFlags?, List<ProductFilter>?>, *>
    ) : Observer<Pair<BitFlags?, List<ProductFilter>?>> {
        override fun onChanged(value: Pair<BitFlags?, List<ProductFilter>?>) {
            function.invoke(value)
        }
    }
}
