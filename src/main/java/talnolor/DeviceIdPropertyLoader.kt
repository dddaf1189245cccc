/*
 * Copies the device id loaded by the use case onto the security provider.
 */
package talnolor

class DeviceIdPropertyLoader(
    private val target: TicketSecurityProvider,
    private val source: SetupTicketSecurityProviderUseCase
) {
    suspend fun load() {
        val deviceId = source.loadDeviceId()
        target.deviceId = deviceId
    }
}
