package talnolor

import io.ktor.client.plugins.HttpCallValidatorConfig

internal class ResponseValidatorConfigurer : Function1<HttpCallValidatorConfig, Unit> {
	/**
	 * Non-success responses are turned into exceptions by ResponseExceptionMapper, which also sees
	 * the request.
	 */
	override fun invoke(config: HttpCallValidatorConfig) {
		val mapper = ResponseExceptionMapper()
		config.handleResponseExceptionWithRequest(mapper)
	}
}
