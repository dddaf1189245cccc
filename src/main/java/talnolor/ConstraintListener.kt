/*
 * Turns each value pushed by the controller into a constraints state and offers it to the
 * producer's channel without suspending.
 */
package talnolor

import kotlinx.coroutines.channels.ProducerScope

internal class ConstraintListener<T>(
	private val tracker: ConstraintController<T?>,
	private val producer: ProducerScope<ConstraintsState?>
) : ValueConsumer<T?> {
	override fun accept(value: T?) {
		val element =
			if (tracker.isConstrained(value)) ConstraintsState.Constrained(tracker.size())
			else ConstraintsState.Unconstrained
		producer.channel.trySend(element)
	}
}
