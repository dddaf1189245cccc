package talnolor

import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.talnolor.model.Connection
import de.talnolor.tariff.TariffInfoBoxContent
import de.talnolor.tariff.TariffInfoBoxGroupDefinition
import de.talnolor.tariff.TariffList
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.viewmodel.BundledAndroidViewModel

/**
 * View model of the fare overview, built from the tariff data, info boxes and connection
 * stored in the [Bundle].
 */
internal class FareOverviewViewModel(activity: ComponentActivity, bundle: Bundle) :
    BundledAndroidViewModel(activity, bundle) {
    /**
     * Missing "isInfoBoxGroups" in the bundle reads as false.
     */
    val infoBoxGroupsEnabled = MutableLiveData(bundle.getBoolean("isInfoBoxGroups"))

    val tariffRepository = MessageMappings.getInstance(activity.application)

    /**
     * These three flows are restored from the bundle under fixed keys, so the keys must match
     * those written when the screen was opened.
     */
    @Suppress("UNCHECKED_CAST")
    private val infoTariffList = BundleStorage.getStateFlow(
        bundle, "infoTariffList", activity.activitySharedViewModel(), TariffList.serializer()
    ) as LiveData<TariffList?>
    @Suppress("UNCHECKED_CAST")
    val tariffInfoBoxes = BundleStorage.getStateFlow(
        bundle, "tariffInfoBoxes", activity.activitySharedViewModel(), TariffInfoBoxContent.serializer()
    ) as LiveData<TariffInfoBoxContent?>

    @Suppress("UNCHECKED_CAST")
    val connectionFlow =
        (BundleStorage.getStateFlow(bundle, "connection", activity.activitySharedViewModel(), Connection.serializer()) as LiveData<Connection?>)
            .switchMap { connection ->
                liveData {
                    // only connections whose tariff can be reloaded are completed before being emitted
                    connection?.takeIf { it.tariff?.reloadTariffs == true }?.let {
                        // This suspends before emit, so a reloadable connection is emitted only
                        // after its tariff load finishes, whether it succeeded or not.
                        loadFullConnection(it)
                    }
                    // Non-reloadable and null connections are emitted at once, unchanged.
                    emit(connection)
                }
            }

    val tariffs = multiMapLiveData(tariffInfoBoxes, connectionFlow, infoTariffList, TariffResolver(this))

    val connectionStatus = connectionFlow.map { it?.problemState }

    /** The info box groups of the connection's tariff; empty without a connection. */
    val infoBoxGroups: LiveData<List<TariffInfoBoxGroupDefinition>> = connectionFlow.map { connection ->
        connection?.let { TariffBuilder.buildTariffGroups(getApplication<Application>(), it.tariff, it) }.orEmpty()
    }

    val loading = MutableLiveData<Boolean>()
    /**
     * Each TextMessageMapper gets an overview key and a details key; the detail box variants pass null
     * for the overview key.
     */
    val overviewHeaders = multiMapLiveData(
        infoBoxGroupsEnabled,
        tariffs,
        TextMessageMapper(this, "NXT_TariffOverviewHeader", "NXT_TariffDetailsHeader")
    )
    val overviewFooters = multiMapLiveData(
        infoBoxGroupsEnabled,
        tariffs,
        TextMessageMapper(this, "NXT_TariffOverviewFooter", "NXT_TariffDetailsFooter")
    )
    val detailBoxHeaders = multiMapLiveData(
        infoBoxGroupsEnabled,
        tariffs,
        TextMessageMapper(this, null, "NXT_TariffDetailsBoxHeader")
    )
    val detailBoxFooters = multiMapLiveData(
        infoBoxGroupsEnabled,
        tariffs,
        TextMessageMapper(this, null, "NXT_TariffDetailsBoxFooter")
    )

    private suspend fun loadFullConnection(connection: Connection) {
        // loading brackets the tariff request so the UI can show progress while the connection is
        // held back.
        loading.value = true
        val connectionRepository = HciConnectionDataSource(getApplication<Application>())
        val result = connectionRepository.loadTariff(connection, null)
        // A failed load keeps the tariff the connection already had.
        result.getOrNull()?.let { connection.tariff = it.tariff }
        loading.value = false
    }
}
