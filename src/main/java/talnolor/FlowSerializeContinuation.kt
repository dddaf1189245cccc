package talnolor

import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer

/**
 * Writes the captured flow value to the given channel using the captured serializer and charset.
 */
internal class FlowSerializeContinuation(
  val extensions: KotlinxSerializationJsonExtensions,
  val value: Any?,
  val serializer: KSerializer<*>,
  val charset: Charset
) {

  @Suppress("UNCHECKED_CAST")
  suspend operator fun invoke(channel : OutputChannel) {
    // A value that is not a Flow throws ClassCastException here; the serializer cast is unchecked.
    val flow = value as Flow<*>
    extensions.c(flow, serializer as KSerializer<Any?>, charset, channel)
  }
}
