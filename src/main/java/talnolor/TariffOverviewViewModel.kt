package talnolor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.talnolor.model.Connection
import de.talnolor.tariff.TariffInfoBoxGroupDefinition
import de.talnolor.tariff.TariffList

/**
 * Derived values are chained: tariffResults feeds tariffs, and every other property here maps
 * tariffs, so a new result updates them all together.
 */
class TariffOverviewViewModel(application: Application) : AndroidViewModel(application) {

    val tariffResults = MutableLiveData<Pair<TariffList, List<TariffInfoBoxGroupDefinition>>>()

    val tariffs: LiveData<TariffList?> = tariffResults.map { it.first }


    // The titles of the shown tariffs: the names of the list's tariff groups.
    val tariffTitles = tariffs.map { it?.tariffGroups?.mapNotNull { group -> group.name } }

    /**
     * This reads selectedTariff only when tariffs changes; changing the selection alone does not
     * emit again. When tariffs is null it emits null. The lambda runs only once this is observed,
     * after selectedTariff is initialised.
     */
    val tariffSelection = tariffs.map { tariffList ->
        tariffList?.let { selectedTariff.value }
    }

    val selectedTariff = MutableLiveData<Connection?>(null)

    // Emits whether the tariff's sticky link can be shown
    val hasStickyButton: LiveData<Boolean> = tariffs.switchMap { tariffList ->
        liveData {
            // Each new tariffs value restarts this block and cancels the previous one, so only the
            // latest list's link is checked. A missing list or link counts as false.
            emit(tariffList?.stickyActionExternalLink?.isAvailable(application) == true)
        }
    }
    val stickyButton = tariffs.map { it?.stickyActionExternalLink }

    // Emits whether the tariff's header link can be shown
    val hasHeaderButton: LiveData<Boolean> = tariffs.switchMap { tariffList ->
        liveData {
            emit(tariffList?.externalLink?.isAvailable(application) == true)
        }
    }
    val headerButton = tariffs.map { it?.externalLink }

    /**
     * Loading is true exactly while tariffs holds null.
     */
    val tariffLoading = tariffs.map { it == null }

}
