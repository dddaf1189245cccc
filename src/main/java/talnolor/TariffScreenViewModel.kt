package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.model.TariffData
import de.talnolor.model.TariffVariant
import de.talnolor.tariff.TariffList
import de.talnolor.utils.livedata.multiMapLiveData

/**
 * The state of the tariff list screen, derived from its [tariffLoader]: the shown tariffs, the
 * progress and list visibility, the variant selection and the refresh switches.
 */
class TariffScreenViewModel(val tariffLoader: TariffLoader) {

    /** The tariff data the screen was opened with, when it has its own. */
    var tariffData: TariffData? = null

    /** The tariffs shown; set by [onTariffsLoaded]. */
    val tariffList = MutableLiveData<TariffList?>()

    /** Whether the list can be refreshed by swiping; off unless the screen turns it on. */
    val refreshEnabled = MutableLiveData(false)

    /** Whether the screen's menu shows the refresh action; off unless the screen turns it on. */
    val refreshMenuVisible = MutableLiveData(false)

    /** The progress shows while the first load runs, before any tariffs are shown. */
    val progressVisible: LiveData<Boolean> =
        multiMapLiveData(tariffLoader.isLoading, tariffList) { loading, tariffs -> loading == true && tariffs == null }

    val listVisible: LiveData<Boolean> = tariffList.map { it != null }

    /** A load that runs while tariffs are shown is a refresh. */
    val refreshing: LiveData<Boolean> =
        multiMapLiveData(tariffLoader.isLoading, tariffList) { loading, tariffs -> loading == true && tariffs != null }

    val variants: LiveData<List<TariffVariant>> = tariffLoader.variants

    /**
     * The position of the variant that the current search asked for (its tariff context); the
     * first one when the search names none of them.
     */
    val selectedVariantPosition: LiveData<Int> = variants.map { variants ->
        val tariffContext = (tariffLoader.dataLoader as? TariffSearchTariffLoader)?.searchParams?.tariffContext
        variants.indexOfFirst { it.getTariffContext() == tariffContext }.coerceAtLeast(0)
    }

    /** The variant selection shows when there are variants to choose from or a load failed. */
    val variantSelectionVisible: LiveData<Boolean> =
        multiMapLiveData(variants, tariffLoader.errorText) { variants, error -> !variants.isNullOrEmpty() || error != null }

    val variantSpinnerVisible: LiveData<Boolean> = variants.map { it.isNotEmpty() }

    val variantErrorVisible: LiveData<Boolean> = tariffLoader.errorText.map { it != null }

    fun onTariffsLoaded(tariffs: TariffList?) {
        tariffList.value = tariffs
    }
}
