package talnolor

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig

/**
 * Describes a registered content converter by the converter's string form.
 */
class ConverterRegistrationDescriber : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Throws ClassCastException for anything other than a converter registration.
        val registration = p1 as ContentNegotiationConfig.ConverterRegistration
        return registration.converter.toString()
    }
}
