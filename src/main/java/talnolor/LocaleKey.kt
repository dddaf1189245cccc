/*
 * Wraps a Locale so that equals, hashCode and toString all go by its BCP 47 language tag, making
 * locales with equal tags one key.
 */
package talnolor

import java.util.Locale

class LocaleKey(@JvmField val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        return other != null && other is LocaleKey && when {
            this === other -> true
            else -> locale.toLanguageTag() == other.locale.toLanguageTag()
        }
    }
    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }
}
