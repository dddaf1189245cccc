/*
 * Describes how a security element is supplied. The Injected variant carries a raw Aztec code, a
 * key, a placeholder name with a default value, a fallback flag and a usage restriction. The
 * Embedded variant is a singleton that carries no data.
 */
package talnolor

import java.time.Instant

sealed interface SecurityProvider {

    data class Injected(
        val aztecCode: AztecCode.Raw,

        val securityProviderKey: SecurityKey,

        val placeHolder: String = "aztec_barcode",

        val fallbackAllowed: Boolean,

        val securityProviderUsageRestriction: SecurityProviderUsageRestriction,
    ) : SecurityProvider

    /**
     * Equality is by type only, and the hash is a fixed constant, so every reference to Embedded
     * behaves the same.
     */
    object Embedded : SecurityProvider {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Embedded) return false
            return true
        }

        override fun hashCode(): Int {
            return 833430830
        }

        override fun toString(): String {
            return "Embedded"
        }
    }

    /**
     * Both time bounds default to null, and injectUnsecuredOtherwise defaults to false.
     */
    data class SecurityProviderUsageRestriction(
        val securityStart: Instant? = null,

        val securityEnd: Instant? = null,

        val injectUnsecuredOtherwise: Boolean = false
    )
}
