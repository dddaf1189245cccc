/*
 * Holds the values that describe the client app and the device, with operatingSystem defaulting to
 * Android.
 */
package talnolor

data class UserAgentConfiguration(
    val clientName: String,
    val appVersion: String,
    val mobileServiceApiVersion: String,
    val key: String,
    val device: String,
    val operatingSystem: String = "Android",
    val operatingSystemVersion: String,
) {

    /**
     * Written by hand, but lists all seven properties in declaration order, in the same form as a
     * generated data class toString.
     */
    override fun toString(): String {
        return "UserAgentConfiguration(clientName=$clientName, " +
            "appVersion=$appVersion, " +
            "mobileServiceApiVersion=$mobileServiceApiVersion, " +
            "key=$key, " +
            "device=$device, " +
            "operatingSystem=$operatingSystem, " +
            "operatingSystemVersion=$operatingSystemVersion" +
            ")"
    }
}
