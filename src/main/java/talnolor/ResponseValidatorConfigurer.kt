/*
 * Configures the Ktor call validator to map response exceptions, together with their request,
 * through a new ResponseExceptionMapper.
 */
package talnolor

import io.ktor.client.plugins.HttpCallValidator
import kotlin.Unit

internal class ResponseValidatorConfigurer : Function1<HttpCallValidator.Config, Unit> {
	override fun invoke(config: HttpCallValidator.Config) {
		val mapper = ResponseExceptionMapper()
		config.handleResponseExceptionWithRequest(mapper)
	}
}
