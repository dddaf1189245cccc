/*
 * Supplies the channel's latest event, resolved by StateResolver and cast to nullable
 * UiState.Content.
 */
package talnolor

class ProviderLambda2(val channel: UiEventChannel) : Function0<Any?> {
    override fun invoke(): Any? = StateResolver.resolve(channel.latest()) as UiState.Content?
}
