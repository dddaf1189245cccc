/*
 * Coroutine body that stores a configuration on the fetcher, then sets the fetcher's version id
 * from a sum of that configuration's field hashes.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

class ConfigurationUpdateCoroutine(private val repository: ConfigurationFetcher, private val config: HciConfiguration) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.configuration = config;
        // Key built from the hashes of all configuration fields
        var hashCode = config.baseUrl.hashCode();
        // A null field adds 0 and appVersionCode adds its raw value. If every nullable field is
        // null, only baseUrl, clientID, aid, language3, 64951 and appVersionCode count. The Int
        // sum wraps on overflow, so the id can be negative.
        hashCode = (hashCode + config.clientID.hashCode() + config.aid.hashCode() + config.language3.hashCode() + 64951 +
                (config.osName?.hashCode() ?: 0) +
                (config.appName?.hashCode() ?: 0) +
                (config.userAgent?.hashCode() ?: 0) +
                (config.fixedCorrelationId?.hashCode() ?: 0) +
                (config.clientLayout?.hashCode() ?: 0) +
                config.appVersionCode +
                (config.extension?.hashCode() ?: 0));
        // The version id is the decimal string of the sum and is set after the configuration is
        // assigned.
        repository.setVersionId(hashCode.toString())
    }
}
