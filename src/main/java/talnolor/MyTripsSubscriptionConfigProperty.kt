/*
 * Exposes a shared reference to the server info's my-trips subscription configuration property.
 */
package talnolor

import de.talnolor.model.ServerInfo

public class MyTripsSubscriptionConfigProperty {
    companion object {
        val instance = ServerInfo::myTripsSubscriptionConfiguration
    }
}
