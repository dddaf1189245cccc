/*
 * Defines the closed set of screen destinations as a sealed hierarchy that kotlinx.serialization
 * can convert to JSON and back. Most destinations are parameterless singletons. More and WebView2
 * carry a payload that travels with them. When decoding, the serializer picks the subtype from a
 * "key" field whose value is the subtype's SerialName, so those names, not the Kotlin class names,
 * are what stored or transmitted JSON depends on.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * With the Json format, the discriminator is written under "key" instead of the default "type", so
 * Dashboard2 encodes as {"key":"Dashboard"}.
 */
@Serializable
@JsonClassDiscriminator("key")
sealed class Screen2 {
    /**
     * A data object has no properties, so its JSON holds only the discriminator. Its toString is
     * overridden to return the same string as its SerialName, dropping the "2" suffix that some
     * class names carry.
     */
    @Serializable
    @SerialName("AppInfo")
    data object AppInfo2 : Screen2() {
        override fun  toString(): String = "AppInfo"
    }
    @Serializable
    @SerialName("Dashboard")
    data object Dashboard2 : Screen2() {
        override fun  toString(): String = "Dashboard"
    }
    @Serializable
    @SerialName("Departures")
    data object Departures : Screen2() {
        override fun  toString(): String = "Departures"
    }
    @Serializable
    @SerialName("EosMobileShop")
    data object EosMobileShop : Screen2() {
        override fun  toString(): String = "EosMobileShop"
    }
    @Serializable
    @SerialName("EosTicketSettings")
    data object EosTicketSettings2 : Screen2() {
        override fun  toString(): String = "EosTicketSettings"
    }
    @Serializable
    @SerialName("Events")
    data object Events2 : Screen2() {
        override fun  toString(): String = "Events"
    }
    @Serializable
    @SerialName("FeedbackToProvider")
    data object FeedbackToProvider2 : Screen2() {
        override fun  toString(): String = "FeedbackToProvider"
    }
    @Serializable
    @SerialName("LanguageSettings")
    data object LanguageSettings2 : Screen2() {
        override fun  toString(): String = "LanguageSettings"
    }
    /**
     * This serial name is lowercase "more", unlike the capitalized names of the singleton screens.
     * Its JSON therefore looks like {"key":"more","config":{...}}, with config encoded by
     * MoreMenuConfig's serializer.
     */
    @Serializable
    @SerialName("more")
    class More(val config: MoreMenuConfig) : Screen2() {
        /**
         * Hand-written value equality: two More screens are equal when their configs are equal,
         * even though More is not a data class.
         */
        override fun equals(other: Any?): Boolean { if (this === other) return true
            if (other !is More) return false
            val more = other as More
            if (config != more.config) return false else return true }
        /**
         * Hashes only config, matching equals, so equal screens also produce equal hash codes.
         */
        override fun hashCode(): Int { return config.hashCode() }
        override fun  toString(): String { return "More(config=$config)" }
    }
    @Serializable
    @SerialName("MyMovementProfile")
    data object MyMovementProfile : Screen2() {
        override fun  toString(): String = "MyMovementProfile"
    }
    @Serializable
    @SerialName("MyTrips")
    data object MyTrips2 : Screen2() {
        override fun  toString(): String = "MyTrips"
    }
    @Serializable
    @SerialName("NetworkMaps")
    data object NetworkMaps2 : Screen2() {
        override fun  toString(): String = "NetworkMaps"
    }
    @Serializable
    @SerialName("News")
    data object News2 : Screen2() {
        override fun  toString(): String = "News"
    }
    @Serializable
    @SerialName("PushCenter")
    data object PushCenter : Screen2() {
        override fun  toString(): String = "PushCenter"
    }
    @Serializable
    @SerialName("Settings")
    data object Settings2 : Screen2() {
        override fun  toString(): String = "Settings"
    }
    @Serializable
    @SerialName("SpfEntitlementList")
    data object SpfEntitlementList : Screen2() {
        override fun  toString(): String = "SpfEntitlementList"
    }
    @Serializable
    @SerialName("SpfMaasHelpPage")
    data object SpfMaasHelpPage2 : Screen2() {
        override fun  toString(): String = "SpfMaasHelpPage"
    }
    @Serializable
    @SerialName("SpfMaasProfilePage")
    data object SpfMaasProfilePage2 : Screen2() {
        override fun  toString(): String = "SpfMaasProfilePage"
    }
    @Serializable
    @SerialName("TrainSearch")
    data object TrainSearch2 : Screen2() {
        override fun  toString(): String = "TrainSearch"
    }
    @Serializable
    @SerialName("TrmEvents")
    data object TrmEvents2 : Screen2() {
        override fun  toString(): String = "TrmEvents"
    }
    @Serializable
    @SerialName("TrmNews")
    data object TrmNews2 : Screen2() {
        override fun  toString(): String = "TrmNews"
    }
    @Serializable
    @SerialName("TrmVoucher")
    data object TrmVoucher : Screen2() {
        override fun  toString(): String = "TrmVoucher"
    }
    @Serializable
    @SerialName("Tutorial")
    data object Tutorial2 : Screen2() {
        override fun  toString(): String = "Tutorial"
    }
    @Serializable
    @SerialName("webView")
    class WebView2(val params: WebviewParameters) : Screen2() {
        /**
         * Same pattern as More: equality and hashCode depend solely on params.
         */
        override fun equals(other: Any?): Boolean { if (this === other) return true
            if (other !is WebView2) return false
            val webView = other as WebView2
            if (params != webView.params) return false else return true }
        override fun hashCode(): Int { return params.hashCode() }
        /**
         * The printed label is "WebView", without the class name's "2" suffix, in line with the
         * other toString overrides.
         */
        override fun  toString(): String { return "WebView(params=$params)" }
    }
    @Serializable
    @SerialName("WhatsNew")
    data object WhatsNew2 : Screen2() {
        override fun  toString(): String = "WhatsNew"
    }
    @Serializable
    @SerialName("Xixo")
    data object Xixo : Screen2() {
        override fun  toString(): String = "Xixo"
    }

}
