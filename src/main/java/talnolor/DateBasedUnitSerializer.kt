/*
 * Serializes and deserializes the DateBased time units polymorphically. Every lookup goes to one
 * shared SealedClassSerializer, which picks the subclass serializer from the runtime value when
 * encoding and from the class name when decoding.
 */
package talnolor

import kotlin.reflect.KClass

/**
 * Polymorphic serializer of [TimeUnits.DateBased].
 *
 * It delegates to a lazily created sealed class serializer that resolves the subclasses
 * [TimeUnits.DayBased] and [TimeUnits.MonthBased] with [DayBasedSerializer] and [MonthBasedSerializer].
 */
object DateBasedUnitSerializer : AbstractPolymorphicSerializer<TimeUnits.DateBased>()
{
    override val baseClass:KClass<TimeUnits.DateBased>
        get() = TimeUnits.DateBased::class

    /**
     * PUBLICATION mode lets racing threads each build the delegate, but all of them then use the
     * first value that was published.
     */
    private val lazySerializer:Lazy<SealedClassSerializer<TimeUnits.DateBased>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        // This serial name becomes the descriptor's name and must match whatever name the encoded
        // data was written with.
        SealedClassSerializer("kotlinx.datetime.DateTimeUnit.DateBased",
                              TimeUnits.DateBased::class,
                              arrayOf(TimeUnits.DayBased::class, TimeUnits.MonthBased::class),
                              arrayOf(DayBasedSerializer, MonthBasedSerializer))
    }

    override val descriptor:SerialDescriptor
        get() = this.lazySerializer.value.descriptor

    override fun findPolymorphicSerializer(encoder:Encoder,
                                           value:TimeUnits.DateBased):SerializationStrategy<TimeUnits.DateBased>?
    {
        return this.lazySerializer.value.findPolymorphicSerializer(encoder, value)
    }

    override fun findPolymorphicSerializerOrNull(decoder:CompositeDecoder,
                                                 klassName:String?):DeserializationStrategy<TimeUnits.DateBased>?
    {
        return this.lazySerializer.value.findPolymorphicSerializerOrNull(decoder, klassName)
    }
}
