/*
 * Models an event with a name, optional texts, an id, an admission flag, a category, a location, a
 * date-time, optional links and a list of messages, and serializes it through EventSerializer
 * under the serial name "de.talnolor.model.Event". Encoding opens a structure and lets the
 * companion's write emit all 13 elements by index. Decoding reads them either in fixed order or by
 * index, then checks a 13-bit mask before building the object. The descriptor, childSerializers,
 * deserialize and write must all use the same index for each element, and only the messages list
 * takes its serializer from the companion's serializers array. The messages also serve as the
 * provider's connections, and equality, hashing and toString cover all 13 properties.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import talnolor.ConnectionListProvider
import talnolor.LocalDateTimeSerializer
import kotlinx.serialization.Serializable
import java.time.LocalDateTime

/**
 * Binds Event2 to EventSerializer, so a serializer lookup for this type uses the object below
 * instead of one derived from the constructor.
 */
@Serializable(with = Event2.EventSerializer::class)
public class Event2 (
  public val name: String,
  private val description: String?,
  private val additionalDescription: String?,
  private val extId: String,
  private val isAdmissionFree: Boolean,
  public val iconId: String?,
  private val category: String,
  public val webViewUrl: String?,
  public val location: Location,
  public val dateTime: LocalDateTime,
  public val imageUrl: String?,
  public val groupId: String?,
  private val messages: List<Message>,
) : ConnectionListProvider {
  object EventSerializer : GeneratedSerializer<Event2> {
    /**
     * Element order here fixes the indices 0 to 12 used by deserialize and write; each element
     * takes its descriptor from the childSerializers entry at the same position, and none is
     * marked optional, so all are required.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("de.talnolor.model.Event") {
      element("name", childSerializers()[0].descriptor)
      element("description", childSerializers()[1].descriptor)
      element("additionalDescription", childSerializers()[2].descriptor)
      element("extId", childSerializers()[3].descriptor)
      element("isAdmissionFree", childSerializers()[4].descriptor)
      element("iconId", childSerializers()[5].descriptor)
      element("category", childSerializers()[6].descriptor)
      element("webViewUrl", childSerializers()[7].descriptor)
      element("location", childSerializers()[8].descriptor)
      element("dateTime", childSerializers()[9].descriptor)
      element("imageUrl", childSerializers()[10].descriptor)
      element("groupId", childSerializers()[11].descriptor)
      element("messages", childSerializers()[12].descriptor)
  }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Array positions must match the descriptor's element indices; index 12 relies on the
     * companion's serializers holding a non-null list serializer at that slot, or the !! throws.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
      val elementSerializers = serializers
      val stringSerializer = String.serializer()
      return arrayOf(stringSerializer, stringSerializer.nullable, stringSerializer.nullable, stringSerializer, Boolean.serializer(),
          stringSerializer.nullable, stringSerializer,
      stringSerializer.nullable, Location.LocationSerializer, LocalDateTimeSerializer,
      stringSerializer.nullable,
      stringSerializer.nullable, elementSerializers[12]!!)
    }

    override fun deserialize(decoder: Decoder): Event2 {
      val input = decoder.beginStructure(descriptor)
      val elementSerializers = serializers
      // Bit i is set once element i has been decoded, so a complete read ends with the low 13 bits
      // all set.
      var seen: Int
      var description: String? = null
      var iconId: String? = null
      var webViewUrl: String? = null
      var groupId: String? = null
      var imageUrl: String? = null
      var category: String? = null
      var location: Location? = null
      var extId: String? = null
      // Starts as false although the element is required; a missing isAdmissionFree is still
      // caught because bit 16 stays clear in seen.
      var isAdmissionFree: Boolean = false
      var additionalDescription: String? = null
      var dateTime: LocalDateTime? = null
      var name: String? = null
      var messages: List<Message>? = null
      // When the decoder reports sequential decoding, every element is read in descriptor order
      // without asking for indices, and no element may be skipped.
      if (input.decodeSequentially()) {
        name = input.decodeStringElement(descriptor, 0)
        val stringSerializer = String.serializer()
        description = input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null)
        additionalDescription = input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
        extId = input.decodeStringElement(descriptor, 3)
        isAdmissionFree = input.decodeBooleanElement(descriptor, 4)
        iconId = input.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null)
        category = input.decodeStringElement(descriptor, 6)
        webViewUrl = input.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null)
        location = input.decodeSerializableElement(descriptor, 8, Location.LocationSerializer, null)
        dateTime = input.decodeSerializableElement(descriptor, 9, LocalDateTimeSerializer, null)
        imageUrl = input.decodeNullableSerializableElement(descriptor, 10, stringSerializer, null)
        groupId = input.decodeNullableSerializableElement(descriptor, 11, stringSerializer, null)
        messages = input.decodeSerializableElement(descriptor, 12, elementSerializers[12] as DeserializationStrategy<List<Message>>, null)
        // 8191 is 0x1fff, one bit for each of the 13 elements, since the sequential path reads
        // every element.
        seen = 8191
      }
      else {
        var running = 1
        seen = 0
        while (running != 0) {
          // Returns -1 when the structure has no more elements, which ends the loop; indices may
          // arrive in any order.
          val index = input.decodeElementIndex(descriptor)
          when (index) {
            -1 -> running = 0
            0 -> {
              name = input.decodeStringElement(descriptor, 0)
              seen = seen or 1
            }
            1 -> {
              // The value decoded so far is passed as the previous value, so an element that
              // appears twice is decoded with the earlier result available.
              description = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), description)
              seen = seen or 2
            }
            2 -> {
              additionalDescription = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), additionalDescription)
              seen = seen or 4
            }
            3 -> {
              extId = input.decodeStringElement(descriptor, 3)
              seen = seen or 8
            }
            4 -> {
              isAdmissionFree = input.decodeBooleanElement(descriptor, 4)
              seen = seen or 16
            }
            5 -> {
              iconId = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), iconId)
              seen = seen or 32
            }
            6 -> {
              category = input.decodeStringElement(descriptor, 6)
              seen = seen or 64
            }
            7 -> {
              webViewUrl = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), webViewUrl)
              seen = seen or 128
            }
            8 -> {
              location = input.decodeSerializableElement(descriptor, 8, Location.LocationSerializer, location)
              seen = seen or 256
            }
            9 -> {
              dateTime = input.decodeSerializableElement(descriptor, 9, LocalDateTimeSerializer, dateTime)
              seen = seen or 512
            }
            10 -> {
              imageUrl = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), imageUrl)
              seen = seen or 1024
            }
            11 -> {
              groupId = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), groupId)
              seen = seen or 2048
            }
            12 -> {
              // The result is kept in a local and assigned after its bit is set; the earlier list
              // is passed in as the previous value.
              val decodedMessages = input.decodeSerializableElement(descriptor, 12, elementSerializers[12] as DeserializationStrategy<List<Message>>, messages)
              seen = seen or 4096
              messages = decodedMessages
            }
            else -> throw SerializationException("An unknown field for index ${index}")
          }
        }
      }
      // Closes the structure before the required-field check, so a missing element is reported
      // only after the whole object has been read.
      input.endStructure(descriptor)
      // all 13 elements are required
      if (8191 != (seen and 0x1fff)) {
        // Example: input without "extId" (index 3) leaves seen at 8191 minus 8, which is 8183, and
        // this call raises a missing-field exception for the clear bit.
        throwMissingFieldException(seen, 8191, descriptor)
      }
      // After the mask check, each non-null property has been assigned by a decode call that
      // returns a non-null value, so these !! do not fail; nullable properties may legitimately
      // stay null.
      return Event2(name!!, description, additionalDescription, extId!!, isAdmissionFree, iconId, category!!, webViewUrl, location!!, dateTime!!, imageUrl, groupId, messages!!)
    }

    override fun serialize(encoder: Encoder, value: Event2) {
      val output = encoder.beginStructure(descriptor)
      write(value, output, descriptor)
      output.endStructure(descriptor)
    }

  }
  /**
   * The provider's connections are the event's messages, so a Message list serves both roles.
   */
  public override fun getConnections(): List<Message> = messages

  /**
   * Two events are equal only when all 13 properties match, including the private ones and the
   * full messages list.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Event2) return false
    if (name != other.name) return false
    if (description != other.description) return false
    if (additionalDescription != other.additionalDescription) return false
    if (extId != other.extId) return false
    if (isAdmissionFree != other.isAdmissionFree) return false
    if (iconId != other.iconId) return false
    if (category != other.category) return false
    if (webViewUrl != other.webViewUrl) return false
    if (location != other.location) return false
    if (dateTime != other.dateTime) return false
    if (imageUrl != other.imageUrl) return false
    if (groupId != other.groupId) return false
    if (messages != other.messages) return false
    return true
  }

  /**
   * Combines the same 13 properties that equals compares, so equal events hash alike; each step
   * multiplies by 31 and adds the next hash, with a null property adding 0.
   */
  override fun hashCode(): Int {
    var i = name.hashCode()
    i = 31 * i + (description?.hashCode() ?: 0)
    i = 31 * i + (additionalDescription?.hashCode() ?: 0)
    i = 31 * i + extId.hashCode()
    i = 31 * i + isAdmissionFree.hashCode()
    i = 31 * i + (iconId?.hashCode() ?: 0)
    i = 31 * i + category.hashCode()
    i = 31 * i + (webViewUrl?.hashCode() ?: 0)
    i = 31 * i + location.hashCode()
    i = 31 * i + dateTime.hashCode()
    i = 31 * i + (imageUrl?.hashCode() ?: 0)
    i = 31 * i + (groupId?.hashCode() ?: 0)
    i = 31 * i + messages.hashCode()
    return i
  }

  /**
   * Prints every property in constructor order under the label "Event", not the class name.
   */
  override fun toString(): String {
    val builder = StringBuilder()
    builder.append("Event(")
    builder.append("name=")
    builder.append(name)
    builder.append(", description=")
    builder.append(description)
    builder.append(", additionalDescription=")
    builder.append(additionalDescription)
    builder.append(", extId=")
    builder.append(extId)
    builder.append(", isAdmissionFree=")
    builder.append(isAdmissionFree)
    builder.append(", iconId=")
    builder.append(iconId)
    builder.append(", category=")
    builder.append(category)
    builder.append(", webViewUrl=")
    builder.append(webViewUrl)
    builder.append(", location=")
    builder.append(location)
    builder.append(", dateTime=")
    builder.append(dateTime)
    builder.append(", imageUrl=")
    builder.append(imageUrl)
    builder.append(", groupId=")
    builder.append(groupId)
    builder.append(", messages=")
    builder.append(messages)
    builder.append(")")
    return builder.toString()
  }

  public companion object {
    // only the messages element needs a prebuilt serializer
    private val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, null, null, null, null, null, null, null,
        ListSerializer(Message.serializer()))


    /**
     * Writes every element in index order, nullable strings included, so a null is encoded
     * explicitly rather than left out; the element at index 12 uses the list serializer stored in
     * serializers.
     */
    private fun write(self: Event2, output: CompositeEncoder, serialDesc: SerialDescriptor) {
      output.encodeStringElement(serialDesc, 0, self.name)
      val stringSerializer = String.serializer()
      output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.description)
      output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, self.additionalDescription)
      output.encodeStringElement(serialDesc, 3, self.extId)
      output.encodeBooleanElement(serialDesc, 4, self.isAdmissionFree)
      output.encodeNullableSerializableElement(serialDesc, 5, stringSerializer, self.iconId)
      output.encodeStringElement(serialDesc, 6, self.category)
      output.encodeNullableSerializableElement(serialDesc, 7, stringSerializer, self.webViewUrl)
      output.encodeSerializableElement(serialDesc, 8, Location.LocationSerializer, self.location)
      output.encodeSerializableElement(serialDesc, 9, LocalDateTimeSerializer, self.dateTime)
      output.encodeNullableSerializableElement(serialDesc, 10, stringSerializer, self.imageUrl)
      output.encodeNullableSerializableElement(serialDesc, 11, stringSerializer, self.groupId)
      output.encodeSerializableElement(serialDesc, 12, serializers[12] as SerializationStrategy<List<Message>>, self.messages)
    }
  }
}
