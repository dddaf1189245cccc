/*
 * Sets JSON to use the registered serializers, skip unknown keys and accept lenient input.
 */
package talnolor

class JsonConfigurator : (JsonSettings) -> Unit {
    override fun invoke(option: JsonSettings) {
        option.serializersModule = SerializersRegistry.serializersModule
        option.ignoreUnknownKeys = true
        option.isLenient = true
    }
}
