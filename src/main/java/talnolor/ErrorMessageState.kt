/*
 * Combines three message sources into one flow that emits the first non-null message in the order
 * error, permanent, dismissible; for example null, P, D emits P, and all null emits null.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ErrorMessageState(
    override val error: ErrorMessageSource,
    override val permanent: PermanentMessageSource,
    override val dismissible: DismissibleMessageSource,
) : NavigationEventBus {
    override val messages: Flow<ErrorMessage?> =
        combine(this.error.message, this.permanent.message, this.dismissible.message) { value0, value1, value2 ->
            value0 ?: value1 ?: value2
        }

    override fun reset() {
        error.reset()
        permanent.reset()
        dismissible.reset()
    }
}
