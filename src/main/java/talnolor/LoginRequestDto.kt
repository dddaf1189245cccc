/*
 * Wraps the credentials of a login request and provides its kotlinx.serialization serializer,
 * reachable through the companion's serializer(). The descriptor has a single required element,
 * credentials. serialize delegates to writeSelf, which always writes that element. deserialize
 * records in a bit mask whether the element was read, and it raises a missing-field error when it
 * was not. Equality, hashing and the string form depend only on the credentials.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeEncoder


import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
@RepositoryType
class LoginRequestDto
(
    val credentials: Credentials
) {

    companion object {
        
        fun serializer(): KSerializer<LoginRequestDto> {
            return LoginRequestDtoSerializer
        }
        
        fun writeSelf(self: LoginRequestDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Written unconditionally: a required element has no default to skip.
            output.encodeSerializableElement<Credentials>(serialDesc, 0, Credentials.Serializer, self.credentials)
        }
    }
    
    @SerializerAnnotation
    object LoginRequestDtoSerializer: GenericSerializer<LoginRequestDto> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.rendavia.mobileservice.login.dto.LoginRequestDto",this, 1).apply {
            // `false` marks credentials as required, so it has no default.
            addElement("credentials", false)
        }
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Credentials.Serializer)
        override fun deserialize(decoder: Decoder): LoginRequestDto {
            val desc = descriptor
            val compositeDecoder = decoder.beginStructure(desc)
            // Bit 0 records that credentials was read; sequential decoding delivers every element,
            // so it starts set.
            var seen = 1
            var credentials: Credentials? = null
            if (compositeDecoder.decodeSequentially()) {
                credentials = compositeDecoder.decodeSerializableElement(desc, 0, Credentials.Serializer, null)
            } else {
                // Indexed decoding may omit the element, so the mask is cleared until index 0
                // appears.
                seen = 0
                var cont = true
                while (cont) {
                    when (val i = compositeDecoder.decodeElementIndex(desc)) {
                        -1 -> cont = false
                        0 -> {
                            credentials = compositeDecoder.decodeSerializableElement(desc, 0, Credentials.Serializer, credentials)
                            seen = 1
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            compositeDecoder.endStructure(desc)
            // credentials is a required element
            if (1 != (seen and 1)) {
                // Input without credentials leaves seen at 0, and 0 and 1 = 0 ≠ 1, so this is
                // called with mask 0 and expected mask 1.
                throwMissingFieldException(seen, 1, descriptor)
            }
            // Reached only after bit 0 was set, meaning credentials was assigned by a decode call.
            return LoginRequestDto(credentials!!)
        }
        override fun serialize(encoder: Encoder, obj: LoginRequestDto) {
            val desc = descriptor
            val compositeEncoder = encoder.beginStructure(desc)
            LoginRequestDto.writeSelf(obj, compositeEncoder, desc)
            compositeEncoder.endStructure(desc)
        }
    }
    override fun equals(other: Any?): Boolean = other is LoginRequestDto && credentials == other.credentials
    override fun hashCode(): Int = credentials.hashCode()
    override fun toString(): String = "LoginRequestDto(credentials=$credentials)"
}
