/*
 * Holds fixed settings for HCI requests: base URL, client and app identity, language, a platform
 * that defaults to "AND", a required request interceptor holder and an optional HTTP observer.
 */
package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver

data class HciConfiguration(
    val baseUrl: String,
    val clientID: String,
    val language3: String,
    val aid: String,
    val platform: String = "AND",
    val osName: String?,
    val appName: String?,
    val userAgent: String?,
    val fixedCorrelationId: String?,
    val clientLayout: String?,
    val appVersionCode: Int,
    val extension: String?,
    val requestInterceptor: HciRequestFactory.ContextHolder,
    val httpRequestObserver: DefaultRequestObserver?
)
