/*
 * Loads the device id into secretFlow; any thrown error is logged and publishes null.
 */
package talnolor

suspend fun AppInfoViewModel.fetchDeviceId() {
    val result = try {
        loadDeviceInfo().deviceId()
    } catch (e: Throwable) {
        ChunkedLogger.log(AppInfoViewModel::class.java.simpleName, e)
        null
    }
    secretFlow.value = result
}
