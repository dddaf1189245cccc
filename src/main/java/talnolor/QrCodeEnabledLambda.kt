/*
 * Maps a MapConfiguration to its isQrCodeEnabled flag, so the flag can be passed wherever a
 * configuration-to-boolean function is expected.
 */
package talnolor

import de.talnolor.maps.data.MapConfiguration

internal class QrCodeEnabledLambda : UnaryFunction<MapConfiguration, Boolean> {
    override fun invoke(configuration: MapConfiguration): Boolean {
        return configuration.isQrCodeEnabled
    }
}
