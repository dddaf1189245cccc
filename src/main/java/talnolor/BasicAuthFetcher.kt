/*
 * Loads a page of htaccess entries and turns its chosen entry into an HTTP Basic credential,
 * returned with the entry itself; both are null when there is no entry.
 */
package talnolor

import android.util.Base64

class BasicAuthFetcher(repository: HtaccessRepository) {
    private val repository: DataSource = repository

    suspend fun fetchBasicAuth(region: String, email: Int, lockDelay: String): Pair2<Credentials?, String?> {
        val result = repository.fetchPage(region, email, lockDelay)
        val entry: Credentials? = ListEndAccessor.endOrNull(result as List<*>) as HtaccessEntry?
        var encoded: String? = null
        if (entry != null) {
            val bytes = (entry.username() + ":" + entry.password()).toByteArray(TextCharsets.standard)
            // NO_WRAP keeps line breaks out of the header value; for example, user and pass join
            // as user:pass and encode as dXNlcjpwYXNz.
            encoded = Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
        return Pair2(entry, encoded)
    }
}
