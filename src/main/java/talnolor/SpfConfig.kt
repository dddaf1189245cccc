/*
 * Bundles what a client needs to reach a server: a base URL, two language codes, an optional user
 * agent, an optional request observer and optional credentials. Equality, hashing and the string
 * form are written by hand over the first five of these.
 */
package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver

class SpfConfig(val baseUrl: String,
                val lang2: String,
                val lang3: String,
                val userAgent: String?,
                val requestObserver: DefaultRequestObserver?,
                val username: String? = null,
                val password: String? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SpfConfig) return false

        // username and password are not compared. Two configs that differ only in credentials are
        // therefore equal, and hashCode and toString leave the credentials out too.
        return baseUrl == other.baseUrl &&
                lang2 == other.lang2 &&
                lang3 == other.lang3 &&
                userAgent == other.userAgent &&
                requestObserver == other.requestObserver
    }

    override fun hashCode(): Int {
        var result = baseUrl.hashCode()
        result = 31 * result + lang2.hashCode()
        result = 31 * result + lang3.hashCode()
        // A null user agent or request observer contributes 0 to the hash.
        result = 31 * result + (userAgent?.hashCode() ?: 0)
        result = 31 * result + (requestObserver?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SpfConfig(" +
                "baseUrl=$baseUrl, " +
                "lang2=$lang2, " +
                "lang3=$lang3, " +
                "userAgent=$userAgent, " +
                "requestObserver=$requestObserver" +
                ")"
    }

}
