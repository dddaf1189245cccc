/*
 * Request model with five optional settings: an input reference, a journey filter list, interval
 * size and step, and a train-position mode. A custom serializer writes it and omits values that
 * are still at their defaults. Each public property is a PropertyDelegates delegate over a private
 * backing field, and serialization reads and writes those backing fields directly. On decoding,
 * deserialize records which elements appeared in a bit mask, and the mask constructor falls back
 * to the defaults (null, empty list, CALC_ONLY) for absent ones. Serializer and writeSelf share
 * the companion's childSerializers array for the list and mode elements, while the other elements
 * use serializers built inline.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.descriptors.SerialDescriptor

import kotlinx.serialization.internal.GeneratedSerializer


import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
@Serializable(with = JourneyGraphPosRequest.Serializer::class)
public class JourneyGraphPosRequest : BaseRequest {
    /**
     * The backing fields' initial values are the defaults that writeSelf compares against to skip
     * output and that the mask constructor restores for absent elements.
     */
    private var _input: HciInputReference? = null
    private var _jnyFltrL: List<JourneyFilter> = emptyList()
    private var _intervalSize: Int? = null
    private var _intervalStep: Int? = null
    private var _trainPosMode: HciJourneyTrainPosMode = HciJourneyTrainPosMode.CALC_ONLY

    public var input: HciInputReference? by PropertyDelegates.delegateWithoutReceiver(
        this::_input,
        "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4"
    )

    /**
     * Unlike input, this delegate also receives emptyList(), the same default used by the mask
     * constructor and by writeSelf's default check.
     */
    public var jnyFltrL: List<JourneyFilter> by PropertyDelegates.delegateWithReceiver(
        this::_jnyFltrL,
        emptyList(),
        "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4"
    )

    public var intervalSize: Int? by PropertyDelegates.delegateWithoutReceiver(
        this::_intervalSize,
        "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4"
    )

    public var intervalStep: Int? by PropertyDelegates.delegateWithoutReceiver(
        this::_intervalStep,
        "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4"
    )

    /**
     * The CALC_ONLY passed here matches the default that the backing field, the mask constructor
     * and writeSelf all use.
     */
    public var trainPosMode: HciJourneyTrainPosMode by PropertyDelegates.delegateWithReceiver(
        this::_trainPosMode,
        HciJourneyTrainPosMode.CALC_ONLY,
        "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4"
    )

    /**
     * Starts with every setting at its default from the field initialisers.
     */
    public constructor() : super()

    // Used by the deserializer; fields whose bit is missing in seenMask keep their default
    public constructor(
        seenMask: Int,
        input: HciInputReference?,
        jnyFltrL: List<JourneyFilter>?,
        intervalSize: Int?,
        intervalStep: Int?,
        trainPosMode: HciJourneyTrainPosMode?
    ) : super() {
        // Bit 0 (1) stands for input, and bits 1 to 4 (2, 4, 8, 0x10) stand for the later elements
        // in order. For example, mask 0x12 keeps only jnyFltrL and trainPosMode from the arguments
        // and resets the other three to their defaults.
        if ((seenMask and 1) == 0) {
            _input = null
        } else {
            _input = input
        }
        if ((seenMask and 2) == 0) {
            _jnyFltrL = emptyList()
        } else {
            // The !! requires a non-null list whenever its bit is set; a null there throws.
            _jnyFltrL = jnyFltrL!!
        }
        if ((seenMask and 4) == 0) {
            _intervalSize = null
        } else {
            _intervalSize = intervalSize
        }
        if ((seenMask and 8) == 0) {
            _intervalStep = null
        } else {
            _intervalStep = intervalStep
        }
        if ((seenMask and 0x10) == 0) {
            _trainPosMode = HciJourneyTrainPosMode.CALC_ONLY
        } else {
            _trainPosMode = trainPosMode!!
        }
    }

    public object Serializer : GeneratedSerializer<JourneyGraphPosRequest> {
        /**
         * All five elements are optional, so any of them may be absent from the input. For that
         * reason the mask constructor supplies defaults instead of throwing.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceRequest_JourneyStructGraphPos",
            Serializer,
            5
        ).apply { val isOptional = true
                this.addElement("input", isOptional)
                this.addElement("jnyFltrL", isOptional)
                this.addElement("intervalSize", isOptional)
                this.addElement("intervalStep", isOptional)
                this.addElement("trainPosMode", isOptional) }

        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = JourneyGraphPosRequest.childSerializers
            // Nullable wrappers for input and both intervals match their nullable types. The list
            // and mode serializers come from the shared companion array, whose slots 1 and 4 are
            // its only non-null entries.
            return kotlin.arrayOf<KSerializer<*>>(HciInputReference.serializer().nullable, serializers[1]!!, IntSerializer.nullable, IntSerializer.nullable, serializers[4]!!)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): JourneyGraphPosRequest {
            val descriptor1 = this.descriptor
            val composite = decoder.beginStructure(descriptor1)
            val serializers = JourneyGraphPosRequest.childSerializers
            var input: HciInputReference? = null
            var jnyFltrL: List<JourneyFilter>? = null
            var intervalSize: Int? = null
            var intervalStep: Int? = null
            var trainPosMode: HciJourneyTrainPosMode? = null
            var seenMask: Int
            // Sequential formats deliver every element in order, so all five are read and the mask
            // becomes 31 (all five bits).
            if (composite.decodeSequentially()) {
                input = composite.decodeNullableSerializableElement(descriptor1, 0, HciInputReference.serializer(), null)
                jnyFltrL = composite.decodeSerializableElement(
                    descriptor1,
                    1,
                    serializers[1] as KSerializer<Any?>,
                    null
                ) as List<JourneyFilter>?
                intervalSize = composite.decodeNullableSerializableElement(descriptor1, 2, IntSerializer, null)
                intervalStep = composite.decodeNullableSerializableElement(descriptor1, 3, IntSerializer, null)
                trainPosMode = composite.decodeSerializableElement(
                    descriptor1,
                    4,
                    serializers[4] as KSerializer<Any?>,
                    null
                ) as HciJourneyTrainPosMode?
                seenMask = 31
            } else {
                // An absent element leaves its bit clear and its local value null, and the
                // constructor then substitutes the default. Index -1 ends the loop, and any index
                // above 4 raises UnknownFieldException.
                seenMask = 0
                var reading = true
                while (reading) {
                    val index = composite.decodeElementIndex(descriptor1)
                    when (index) {
                        -1 -> {
                            reading = false
                        }

                        0 -> {
                            // The prior value is passed back, so the format can merge or replace a
                            // repeated element.
                            input = composite.decodeNullableSerializableElement(descriptor1, 0, HciInputReference.serializer(), input)
                            seenMask = seenMask or 1
                        }
                        1 -> {
                            jnyFltrL = composite.decodeSerializableElement(
                                descriptor1,
                                1,
                                serializers[1] as KSerializer<Any?>,
                                jnyFltrL
                            ) as List<JourneyFilter>?
                            seenMask = seenMask or 2
                        }
                        2 -> {
                            intervalSize = composite.decodeNullableSerializableElement(descriptor1, 2, IntSerializer, intervalSize)
                            seenMask = seenMask or 4
                        }
                        3 -> {
                            intervalStep = composite.decodeNullableSerializableElement(descriptor1, 3, IntSerializer, intervalStep)
                            seenMask = seenMask or 8
                        }
                        4 -> {
                            trainPosMode = composite.decodeSerializableElement(
                                descriptor1,
                                4,
                                serializers[4] as KSerializer<Any?>,
                                trainPosMode
                            ) as HciJourneyTrainPosMode?
                            seenMask = seenMask or 0x10
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            composite.endStructure(descriptor1)
            return JourneyGraphPosRequest(seenMask, input, jnyFltrL, intervalSize, intervalStep, trainPosMode)
        }

        override fun serialize(encoder: Encoder, value: JourneyGraphPosRequest) {
            val descriptor1 = this.descriptor
            val output = encoder.beginStructure(descriptor1)
            JourneyGraphPosRequest.writeSelf(value, output, descriptor1)
            output.endStructure(descriptor1)
        }

        /**
         * The class has no type parameters, so the array is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    public companion object {
        /**
         * Slots align with element indices; a null slot marks an element whose serializer is built
         * inline at each use.
         */
        @JvmField
        public val childSerializers: Array<KSerializer<*>?> = kotlin.arrayOf<KSerializer<*>?>(
            null,
            ListSerializer<JourneyFilter>(JourneyFilter.serializer()),
            null,
            null,
            HciJourneyTrainPosMode.serializer()
        )

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        public fun writeSelf(self: JourneyGraphPosRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Each element is written when the format asks for defaults or the value differs from
            // its default. For example, when shouldEncodeElementDefault returns false, a request
            // holding only intervalSize = 5 writes element 2 alone.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self._input != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, HciInputReference.serializer(), self._input)
            }
            val encodeFilters = output.shouldEncodeElementDefault(serialDesc, 1)
            val serializers = childSerializers
            // The check uses list equality, so any empty list counts as the default and is
            // omitted.
            if (encodeFilters || self._jnyFltrL != emptyList<JourneyFilter>()) {
                output.encodeSerializableElement(serialDesc, 1, serializers[1] as KSerializer<Any?>, self._jnyFltrL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self._intervalSize != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer, self._intervalSize)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self._intervalStep != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, IntSerializer, self._intervalStep)
            }
            // The mode is skipped while it is CALC_ONLY, the same default the constructors and
            // deserializer fall back to.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self._trainPosMode != HciJourneyTrainPosMode.CALC_ONLY) {
                output.encodeSerializableElement(serialDesc, 4, serializers[4] as KSerializer<Any?>, self._trainPosMode)
            }
        }
    }
}
