/*
 * Serializable model, stored under a fixed serial name, that pairs a location object with a
 * status, which starts as NCAVM.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIAntiViaLocation")
class AntiViaLocation(

    /**
     * Location-Objekt
     */
    private var loc: HciLocation
)
{

    /**
     * Status dieses Ortes
     */
    private var stat: AntiViaStatus =  AntiViaStatus.NCAVM
}
