/*
 * Unary function that copies a JourneyRequestConfig through its Builder, overrides enabled and the
 * extra params with the captured values, and returns the new config.
 */
package talnolor

import kotlinx.datetime.LocalDateTime

class RequestParamsApplier(
    private val enabled: Boolean?,
    private val extraParams: LocalDateTime
) : UnaryFunction {
    override fun invoke(p1: Any?): Any? {
        val builder = JourneyRequestConfig.Builder(p1 as JourneyRequestConfig)
        // A null enabled is passed to the builder unchanged.
        builder.setEnabled(enabled)
        builder.setExtraParams(extraParams)
        return builder.build()
    }
}
