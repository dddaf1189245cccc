/*
 * Turns an optional close cause into the throwable to raise, chosen by the cause's type.
 */
package talnolor

import java.util.concurrent.CancellationException

class ClosedCause(val cause: Throwable?)
{
    /**
     * A null cause gives null, an ErrorFactory builds its own error, and a cancellation goes to
     * ThrowableFactory with its message and itself. Any other cause goes through wrap.
     */
    fun unwrap(wrap: UnaryFunction<Throwable,Throwable>) = when(val actual = cause) {
        null -> null
        is ErrorFactory -> actual.create()
        is CancellationException -> ThrowableFactory.create(actual.message, actual)
        else -> wrap.invoke(actual)
    }
}
