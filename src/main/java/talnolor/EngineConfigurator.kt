package talnolor

import kotlin.Unit
import okhttp3.OkHttpClient

internal class EngineConfigurator : (OkHttpClient) -> Unit {
    /**
     * Leaves the client unchanged.
     */
    override fun invoke(obj: OkHttpClient) {
        // Nothing is done with the client.
    }
}
