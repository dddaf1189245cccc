/*
 * Turns a flow of resource states for an Aztec code into a flow of raw bytes for a web ticket.
 * collect wraps the downstream collector in WebTicketAztecEmitter. That emitter forwards the bytes
 * of raw successes. For non-raw codes or errors it throws when showErrors is false, and otherwise
 * emits the bytes of the fixed resultHandler.
 */
package talnolor

import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WebTicketAztecCollector(
    private val flow: Flow<ResourceState<AztecCode2>>,
    private val showErrors: Boolean,
    private val resultHandler: AztecCode2.Raw
) {
    suspend fun collect(collector: FlowCollector<ByteArray>): Unit = flow.collect(WebTicketAztecEmitter(collector, showErrors, this.resultHandler))

    internal class WebTicketAztecEmitter(private val collector: FlowCollector<ByteArray>, private val showErrors: Boolean, private val resultHandler: AztecCode2.Raw) : FlowCollector<ResourceState<AztecCode2>> {
        override suspend fun emit(value: ResourceState<AztecCode2>): Unit {
            val fallbackBytes = resultHandler.bytes
            when (value) {
                is ResourceState.Success<AztecCode2> -> {
                    when (val code = value.value) {
                        is AztecCode2.Raw -> {
                            collector.emit(value = (code.bytes))
                        }

                        else -> {
                            if (!showErrors) throw UnsupportedOperationException((("cannot show ${code.javaClass.simpleName} in web ticket"))) else collector.emit(value = (fallbackBytes))
                        }
                    }
                }

                is ResourceState.Error -> {
                    if (!showErrors) throw value.throwable else collector.emit(fallbackBytes)
                }

                is ResourceState.Loading -> {
                    // Loading states emit nothing, so downstream sees only finished results.
                    null
                }
            }
        }
    }
}
