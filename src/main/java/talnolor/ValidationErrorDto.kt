/*
 * Converts a validation error record to and from kotlinx.serialization formats through a
 * hand-written GeneratedSerializer. The descriptor gives the five elements snake_case wire names
 * and marks all of them non-optional. writeSelf always writes all five, nulls included.
 * deserialize reads them sequentially or by index, then rejects input that lacks any element.
 * identifier is read and written through ProductIdentifierDtoSerializer and cast to
 * PresetIdentifier.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
internal data class ValidationErrorDto(
    val identifier: PresetIdentifier?,
    val fieldName: String?,
    val fieldRequestBlock: String?,
    val errorMessage: String,
    val errorCode: String,
) {
    @SerializerAnnotation
    object ValidationErrorSerializer : GeneratedSerializer<ValidationErrorDto> {
        /**
         * The element count must equal the five addElement calls. Marking every element
         * non-optional makes each key required, and the bitmask check in deserialize enforces
         * this.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.rendavia.mobileservice.core.model.ValidationErrorDto", this, 5).apply {
            addElement("identifier", isOptional = false)
            addElement("field_name", isOptional = false)
            addElement("field_request_block", isOptional = false)
            addElement("error_message", isOptional = false)
            addElement("error_code", isOptional = false)
        }

        /**
         * Order matches the descriptor indices. The first three elements accept null; the error
         * message and code do not.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            ProductIdentifierDtoSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer,
            StringSerializer
        )

        override fun deserialize(decoder: Decoder): ValidationErrorDto {
            val descriptor = descriptor
            val _cOutput = decoder.beginStructure(descriptor)
            // The mask gets one bit per element index read.
            var identifier: PresetIdentifier? = null
            var _bitMask = 0
            var fieldName: String? = null
            var fieldRequestBlock: String? = null
            // These starting values only satisfy the non-null types. A missing element fails the
            // mask check, so they never reach the constructor unread.
            var errorMessage = ""
            var errorCode = ""
            // Sequential formats supply all five elements in order, so the mask is set to 31
            // (binary 11111) at once.
            if (_cOutput.decodeSequentially()) {
                identifier = _cOutput.decodeNullableSerializableElement(descriptor, 0, ProductIdentifierDtoSerializer, null) as PresetIdentifier?
                fieldName = _cOutput.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null) as String?
                fieldRequestBlock = _cOutput.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null) as String?
                errorMessage = _cOutput.decodeStringElement(descriptor, 3)
                errorCode = _cOutput.decodeStringElement(descriptor, 4)
                _bitMask = 31
            } else {
                var _doRead = true
                while (_doRead) {
                    // A value of -1 ends the loop; an index above 4 throws UnknownFieldException.
                    val _elementName = _cOutput.decodeElementIndex(descriptor)
                    when (_elementName) {
                        -1 -> _doRead = false
                        0 -> {
                            // Each branch sets the bit for its index: index 0 sets 1, index 3 sets
                            // 8 and index 4 sets 16.
                            identifier = _cOutput.decodeNullableSerializableElement(descriptor, 0, ProductIdentifierDtoSerializer, identifier) as PresetIdentifier?
                            _bitMask = (_bitMask or 1)
                        }

                        1 -> {
                            fieldName = _cOutput.decodeNullableSerializableElement(descriptor, 1, StringSerializer, fieldName) as String?
                            _bitMask = (_bitMask or 2)
                        }

                        2 -> {
                            fieldRequestBlock = _cOutput.decodeNullableSerializableElement(descriptor, 2, StringSerializer, fieldRequestBlock) as String?
                            _bitMask = (_bitMask or 4)
                        }

                        3 -> {
                            errorMessage = _cOutput.decodeStringElement(descriptor, 3)
                            _bitMask = (_bitMask or 8)
                        }

                        4 -> {
                            errorCode = _cOutput.decodeStringElement(descriptor, 4)
                            _bitMask = (_bitMask or 16)
                        }

                        else -> throw UnknownFieldException(_elementName)
                    }
                }
            }
            // Closes the structure before validation and construction.
            _cOutput.endStructure(descriptor)
            // all five elements are required
            if (31 != (_bitMask and 31)) {
                // For example, input lacking error_code leaves the mask at 15. Since 15 and 31
                // gives 15, which is not 31, the exception names the elements whose bits are
                // missing.
                throwMissingFieldException(_bitMask, 31, descriptor)
            }
            return ValidationErrorDto(identifier, fieldName, fieldRequestBlock, errorMessage, errorCode)
        }

        /**
         * Brackets writeSelf with beginStructure and endStructure on the same descriptor.
         */
        override fun serialize(encoder: Encoder, value: ValidationErrorDto) {
            val descriptor = descriptor
            val _cOutput = encoder.beginStructure(descriptor)
            writeSelf(value, _cOutput, descriptor)
            _cOutput.endStructure(descriptor)
        }
    }

    internal companion object {
        @JvmStatic
        fun writeSelf(self: ValidationErrorDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Every element is written on each call; the three nullable ones are encoded even when
            // null.
            output.encodeNullableSerializableElement(serialDesc, 0, ProductIdentifierDtoSerializer, self.identifier)
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.fieldName)
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.fieldRequestBlock)
            output.encodeStringElement(serialDesc, 3, self.errorMessage)
            output.encodeStringElement(serialDesc, 4, self.errorCode)
        }

        /**
         * Exposes the nested serializer object through the companion.
         */
        fun serializer(): KSerializer<ValidationErrorDto> = ValidationErrorSerializer
    }
}
