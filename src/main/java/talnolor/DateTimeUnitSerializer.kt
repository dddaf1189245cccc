/*
 * Serializes DateTimeUnit values polymorphically by passing each subtype lookup and the descriptor
 * to a sealed-class serializer, which pairs the day-based, month-based and time-based subclasses
 * by position with their own serializers.
 */
package talnolor

import kotlin.reflect.KClass

object DateTimeUnitSerializer : AbstractPolymorphicSerializer<DateTimeUnit>() {
    /**
     * Built on first use; with PUBLICATION, racing threads may each build one, but all of them see
     * the first stored instance.
     */
    private val impl by lazy(LazyThreadSafetyMode.PUBLICATION) {
        SealedClassSerializer(
            "kotlinx.datetime.DateTimeUnit",
            DateTimeUnit::class,
            arrayOf(DateTimeUnit.DayBased::class, DateTimeUnit.MonthBased::class, DateTimeUnit.TimeBased::class),
            arrayOf(DayBasedSerializer, MonthBasedSerializer, TimeBasedSerializer)
        )
    }

    override fun findPolymorphicSerializerOrNull(decoder: CompositeDecoder, klassName: String?): DeserializationStrategy<DateTimeUnit>? =
        impl.findPolymorphicSerializerOrNull(decoder, klassName)

    override fun findPolymorphicSerializerOrNull(encoder: Encoder, value: DateTimeUnit): SerializationStrategy<DateTimeUnit>? =
        impl.findPolymorphicSerializerOrNull(encoder, value)

    override val baseClass: KClass<DateTimeUnit>
        get() = DateTimeUnit::class

    override val descriptor: SerialDescriptor
        get() = impl.descriptor
}
