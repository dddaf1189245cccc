/*
 * Sends one element by suspending and reports the outcome as a ChannelResult.
 */
package talnolor

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

internal class TrySendBlocking<E>(
	private val channel: SendChannel<E>,
	private val element: E
) {
	@OptIn(InternalCoroutinesApi::class)
	suspend fun trySendBlocking(): ChannelResult<Unit> {
		val result = runCatching { channel.send(element) }
		// Any thrown exception becomes a closed result carrying that cause, while success carries
		// Unit.
		return if (result.isSuccess) ChannelResult.success(Unit)
		else ChannelResult.closed(result.exceptionOrNull())
	}
}
