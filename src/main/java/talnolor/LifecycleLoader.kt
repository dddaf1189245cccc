package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import de.talnolor.model.TariffData
import de.talnolor.model.TariffVariant
import de.talnolor.tariff.TariffList

/**
 * The source of the tariffs that a [TariffLoader] shows: each [update] publishes the tariffs, the
 * variants, the loading state and the error text into the loader's holders. Work that a loader
 * starts runs in the scope of [owner].
 *
 * The base form serves a loader that requests nothing: it shows the tariffs built from
 * [tariffData] when nothing is shown yet, and keeps what an earlier load published.
 */
abstract class LifecycleLoader(val context: Context, val owner: LifecycleOwner) {

    /** The tariff data that this loader shows without a request; null when it has none. */
    open val tariffData: TariffData?
        get() = null

    /** The tariffs that this loader shows without a request: by default built from [tariffData]. */
    protected open fun buildTariffs(): TariffList =
        TariffBuilder.buildTariffResult(context, tariffData, false, null, null)

    open fun update(
        errorText: MutableLiveData<String?>,
        tariffList: MutableLiveData<TariffList?>,
        variantList: MutableLiveData<List<TariffVariant>>,
        isLoading: MutableLiveData<Boolean>,
        filterInfo: MutableLiveData<TariffFilterState?>,
    ) {
        if (tariffList.value == null) {
            tariffList.value = buildTariffs()
        }
        if (variantList.value == null) {
            variantList.value = tariffData?.variantList.orEmpty()
        }
    }
}
