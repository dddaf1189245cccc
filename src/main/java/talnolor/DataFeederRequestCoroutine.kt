/*
 * Uses the first provider whose canHandle accepts the provider id to request the URL, then reports
 * the tag, the id, the status and the payload to the feeder callback. When no provider matches or
 * the request returns null, the callback gets "no_provider" with a null payload.
 */
package talnolor

class DataFeederRequestCoroutine(private val feeder: DataFeeder, private val providerId: String, private val requestUrl: String, private val tag: String) {
    suspend fun run() {
        val provider = feeder.providers.firstOrNull { (it as DataFeeder.Provider).canHandle(providerId) } as DataFeeder.Provider?
        val result = provider?.request(providerId, requestUrl)
        if (result != null) {
            feeder.callback.invoke(tag, providerId, result.status, result.payload)
        } else {
            feeder.callback.invoke(tag, providerId, "no_provider", null)
        }
    }
}
