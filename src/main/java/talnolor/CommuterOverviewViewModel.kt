package talnolor

import android.app.Application
import android.os.Bundle
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import kotlinx.serialization.json.Json

class CommuterOverviewViewModel(application: Application, bundle: Bundle) :
    BundledAndroidViewModel(application, bundle) {
    /**
     * Emits null when the bundle has no parcel under this key or the JSON payload is null. Every
     * state below is derived from this single source.
     */
    val commuterTripItem = configFlow<CommuterTripItem?> {
        val parcel = bundle.getParcelableCompat<JsonParcel>(
            "de.talnolor.nxt.mytrip.CommuterNotificationsConnectionOverviewScreen.MYTRIPSITEM",
            JsonParcel::class.java
        )
        emit(
            parcel?.let {
                // The payload carries either the object itself or its JSON form
                when (val content = it.content) {
                    is JsonParcel.Payload.FromSerializableX -> content.data as CommuterTripItem?
                    is JsonParcel.Payload.FromBundle -> content.json?.let { json ->
                        Json.decodeFromString(CommuterTripItem.serializer(), json)
                    }
                }
            }
        )
    }
    val singletonCache = MessageMappings.getInstance(application)

    val titleState = commuterTripItem.mapLiveData(TitleMapper())
    val subtitleState = commuterTripItem.mapLiveData(SubtitleMapper())
    val detailState = commuterTripItem.mapLiveData(DetailMapper(this))
    val linksState = commuterTripItem.mapLiveData(LinkMapper())

    /**
     * Combines the trip item with linksState, so linksState must be declared above it. Otherwise
     * it would still be null during initialization.
     */
    val commuterTripConnection =
        commuterTripItem.multiMapLiveData(linksState, CommuterTripItemMapper())

    val statusState = commuterTripItem.mapLiveData(StatusMapper())

}
