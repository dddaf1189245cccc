package talnolor

import android.content.Context
import kotlin.Result

public class RouteFetcher(val context: Context) {

    val client = ShareHandler(HciRequestFactory.createRequestConfig(context))

    public suspend fun fetchRoute(request: MapLayerConfig): Result<ShareTextResult> {
        return runCatching {
            when {
                // A journey takes precedence; the provider config is used only when no journey is
                // set.
                request.journey != null ->  client.shareTrip(requireNotNull(request.journey), request.mode)
                request.providerConfig != null -> client.shareLocation(requireNotNull(request.providerConfig), request.metadata, request.mode)
                else -> throw IllegalArgumentException("Either connection or location must be set.")
            }
        }.onFailure {
            // Only TalnolorException is logged and kept as a failed Result; every other error is
            // rethrown out of fetchRoute.
            if(it is TalnolorException) it.printStackTrace() else throw it
        }


    }
}
