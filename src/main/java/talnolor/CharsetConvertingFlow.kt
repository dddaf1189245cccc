/*
 * Wraps an upstream flow so that each value it emits is decoded with a fixed charset, type info
 * and channel before it reaches the downstream collector.
 */
package talnolor

import java.nio.charset.Charset

class CharsetConvertingFlow(
    @JvmField val flow: SourceFlow,
    @JvmField val charset: Charset,
    @JvmField val serializer: BodyTypeInfo,
    @JvmField val converter: ChannelPort
) : ValueFlow<Any?> {
    /**
     * Nothing runs until collect is called, and each call wraps the given collector anew before
     * collecting the upstream.
     */
    override suspend fun collect(collector: ValueCollector) {
        flow.collect(CharsetConvertingCollector<Any?>(collector, charset, serializer, converter))
    }

    // Decodes each upstream body with the charset and type info before passing it on
    class CharsetConvertingCollector<in T>(collector: ValueCollector, charset: Charset, serializer: BodyTypeInfo, channel: ChannelPort) : ValueCollector {
        @JvmField val collector: ValueCollector
        @JvmField val charset: Charset
        @JvmField val channel: ChannelPort
        @JvmField val serializer: BodyTypeInfo
        override suspend fun emit(value: Any?) {
            // Each value must be a BodyConverter; null or any other type fails the cast, and the
            // exception propagates out of emit.
            collector.emit((value as BodyConverter).decode(charset, serializer, channel))
        }

        init {
            this.collector = collector
            this.charset = charset
            this.serializer = serializer
            this.channel = channel
        }
    }
}
