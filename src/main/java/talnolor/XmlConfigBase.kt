/*
 * Abstract builder base holding a serializers module and config; inner descriptor contexts read
 * both from the enclosing instance, so they always share its values.
 */
package talnolor

abstract class XmlConfigBase(
    final override val serializersModule: JsonConfig,
    final override val config: XmlConfig,
) : XmlDecoder.Builder {

    abstract inner class XmlDescriptorContext<D : LayoutItem>(val xmlDescriptor: D) {
        val serializersModule: JsonConfig get() = this@XmlConfigBase.serializersModule
        val config: XmlConfig get() = this@XmlConfigBase.config
    }

    abstract class XmlDescriptorHolder<D : XmlDescriptor>(val xmlDescriptor: LayoutItem)

}
