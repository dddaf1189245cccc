/*
 * Writes serialized values as JSON text through a JsonWriter, using one encoder instance per
 * WriteMode and switching to an encoder for the new mode when a nested structure begins.
 * encodeElement chooses separators, keys and colons by mode. The writingKey flag it sets makes the
 * primitive encoders send their value through encodeString. encodeValue resolves polymorphic
 * serializers and stores a discriminator key and type name in pendingKey and pendingName, and
 * beginStructure writes these as the first entry of the next structure. Encoders that share an
 * encodersCache array reuse each other by mode ordinal.
 */
package talnolor

import kotlin.math.abs

class JsonStreamEncoder(
  private val writer: JsonWriter,
  override val json: JsonStore,
  private val mode: WriteMode,
  encodersCache: Array<MapPresenter?>?,
) : BaseEncoder(), MapPresenter {
  private var writingKey = false

  /**
   * With a cache, this encoder puts itself in the slot for its mode's ordinal, replacing any other
   * instance, and beginStructure later looks up encoders for other modes in the same array. A null
   * cache turns reuse off, as it is for the inline encoders.
   */
  private val children: Array<MapPresenter?>? =
    if (encodersCache != null) {
      val index = mode.ordinal
      if (encodersCache[index] == null || encodersCache[index] != this) {
        encodersCache[index] = this
      }
      encodersCache
    } else {
      null
    }

  /**
   * pendingKey holds the discriminator key and pendingName the type name waiting to be written.
   * beginStructure clears both after writing them.
   */
  private var pendingKey: String? = null
  private var pendingName: String? = null
  override val serializersModule: ReflectionFactory = json.module

  private val configuration = json.configuration

  override fun setCallbacks(element: SerializableOption) {
    val pendingKey = pendingKey
    // A pending discriminator can only go with a UsagePayload element. Any other element is passed
    // to failOnElement with the pending type name.
    if (pendingKey != null && element !is UsagePayload) {
      PolymorphicHelpers.failOnElement(element, pendingName)
    }

    encodeValue(JsonElementSerializer, element)
  }

  /**
   * Inline descriptors get a new encoder without a cache over a wrapping writer. The current
   * writer is reused if it is already the right kind, and writingKey is passed on so that keys
   * stay keys.
   */
  override fun encodeInline(descriptor: TypeInfo3): Encoder2 = when {
    descriptor.isInlineSerializable() -> {
      val output = if (writer is UnsignedNumberWriter) writer else {
        UnsignedNumberWriter(writer.writer, writingKey)
      }
      JsonStreamEncoder(output, json, mode, null)
    }

    descriptor.isInline && descriptor == unquotedLiteralDescriptor -> {
      val output = if (writer is UnquotedLiteralWriter) writer else {
        UnquotedLiteralWriter(writer.writer, writingKey)
      }

      JsonStreamEncoder(output, json, mode, null)
    }

    else -> {
      // For other inline types, a pending discriminator takes this descriptor's type name.
      if (pendingKey != null) {
        pendingName = descriptor.typeName()
      }
      this
    }
  }

  override fun encodeNull() {
    writer.writeRaw("null")
  }

  override fun encodeShort(value: Short) = when {
    writingKey -> encodeString(value.toString())
    else -> writer.writeShort(value)
  }

  override fun <T> encodeNullableElement(
    descriptor: TypeInfo3,
    index: Int,
    serializer: WriteStrategy<in T>,
    value: T?,
  ) {
    // nulls are left out unless the configuration asks for explicit nulls
    if (value == null && !configuration.explicitNulls) {
      return
    }
    super.encodeNullableElement(descriptor, index, serializer, value)
  }

  override fun encodeBoolean(value: Boolean) = when {
    writingKey -> encodeString(value.toString())
    else -> writer.writer.write(value.toString())
  }

  /**
   * Whether defaults are written depends only on the configuration, not on the descriptor or the
   * index.
   */
  override fun shouldEncodeDefault(descriptor: TypeInfo3, index: Int): Boolean = configuration.encodeDefaults

  override fun encodeFloat(value: Float) = when {
    writingKey -> encodeString(value.toString())
    else -> writer.writer.write(value.toString())
  }.also {
    // The value is written before this check, so the error gets the writer's text including it.
    // NaN fails abs(NaN) <= MAX_VALUE because comparisons with NaN are false, so NaN and both
    // infinities throw.
    if (!configuration.allowSpecialFloats && !(abs(value) <= Float.MAX_VALUE)) {
      throw JsonErrors.invalidFloat(value, writer.writer.toString())
    }
  }

  /**
   * Chars are always written through encodeString, whether they are keys or values.
   */
  override fun encodeChar(c: Char) = encodeString(c.toString())

  override fun beginStructure(descriptor: TypeInfo3): ElementEncoder {
    val newMode = json.selectEncodingKind(descriptor)

    writer.writeChar(newMode.begin)
    // Resetting first keeps the first element of the new structure from being preceded by a comma.
    writer.first = true

    pendingKey?.let { key ->
      val name = pendingName ?: descriptor.typeName()
      // The discriminator becomes the first key-value pair, and markNotFirst makes the next
      // element write a comma before itself.
      writer.markNotFirst()
      encodeString(key)
      writer.writeChar(':')
      encodeString(name)

      pendingKey = null
      pendingName = null
    }

    // The same mode keeps this encoder. Otherwise the cached encoder for the new mode is used, or
    // a new one that shares this writer and cache.
    return if (mode == newMode) this else children?.get(newMode.ordinal)
      ?: JsonStreamEncoder(writer, json, newMode, children)
  }

  override fun endStructure(descriptor: TypeInfo3) {
    // first is cleared before the closing char is written.
    writer.first = false
    writer.writeChar(mode.end)
  }

  override fun encodeElement(descriptor: TypeInfo3, index: Int) {
    // mode 1 separates items, mode 2 alternates keys and values, mode 3 writes one key and one value
    when (mode.ordinal) {
      1 -> {
        if (!writer.first) {
          writer.writeChar(',')
        }
        writer.markNotFirst()
      }

      // For example, with first set, index 0 is written as a key with no separator, index 1 gets
      // ": " and becomes a value, and index 2 gets "," and becomes a key again. While first is
      // set, any index is treated as a key.
      2 -> {
        if (!writer.first) {
          writingKey = if (index % 2 == 0) {
            writer.writeChar(',')
            writer.markNotFirst()
            true
          } else {
            writer.writeChar(':')
            writer.writeSpace()
            false
          }
        } else {
          writingKey = true
          writer.markNotFirst()
        }
      }

      3 -> {
        // Index 0 is marked as the key with nothing written before it, index 1 gets ", " and
        // becomes the value, and any other index leaves writingKey unchanged.
        if (index == 0) {
          writingKey = true
        }
        if (index == 1) {
          writer.writeChar(',')
          writer.writeSpace()
          writingKey = false
        }
      }

      else -> {
        // Object fields get a comma unless they come first, and the field name is checked against
        // the configuration before it is written as a string followed by a colon and a space.
        if (!writer.first) {
          writer.writeChar(',')
        }
        writer.markNotFirst()
        JsonNamesSupport.checkNames(json, descriptor)
        encodeString(descriptor.getName(index))
        writer.writeChar(':')
        writer.writeSpace()
      }
    }
  }

  override fun encodeDouble(d: Double) = when {
    writingKey -> encodeString(d.toString())
    else -> writer.writer.write(d.toString())
  }.also {
    // This follows the same rule as encodeFloat: the text is written first, and any value whose
    // magnitude is not a finite double fails unless special floats are allowed.
    if (!configuration.allowSpecialFloats && !(abs(d) <= Double.MAX_VALUE)) {
      throw JsonErrors.invalidDouble(d, writer.writer.toString())
    }
  }

  override fun encodeInt(value: Int) = when {
    writingKey -> encodeString(value.toString())
    else -> writer.writeInt(value)
  }

  override fun encodeByte(value: Byte) = when {
    writingKey -> encodeString(value.toString())
    else -> writer.writeByte(value)
  }

  /**
   * Enums are written as the element name at the given index.
   */
  override fun encodeEnum(enumDescriptor: TypeInfo3, index: Int) {
    encodeString(enumDescriptor.getName(index))
  }

  override fun <T> encodeValue(serializer: WriteStrategy<in T>, value: T) {
    // A polymorphic serializer gets a discriminator unless the mode is NONE. Other serializers get
    // one only in the branch below.
    val discriminator = if (serializer is Polymorphic<*>) {
      if (json.configuration.discriminatorMode == DiscriminatorMode.NONE) {
        null
      } else {
        PolymorphicHelpers.discriminatorName(json, serializer.descriptor)
      }
    } else {
      // only mode 1 adds a discriminator, and only to class and object kinds
      when (json.configuration.discriminatorMode.ordinal) {
        0 -> null
        1 -> {
          val kind = serializer.descriptor.kind()
          if (kind == ShapeKind.ClassKind || kind == ShapeKind.ObjectKind) {
            PolymorphicHelpers.discriminatorName(json, serializer.descriptor)
          } else {
            null
          }
        }

        2 -> null
        else -> throw NoWhenBranchMatchedException()
      }
    }

    // For polymorphic serializers the runtime value picks the concrete serializer, so the value
    // must not be null. When a discriminator is used, the concrete serializer and its kind are
    // validated first.
    val actualSerializer: WriteStrategy<in T> = if (serializer is Polymorphic<*>) {
      requireNotNull(value) {
        "Value for serializer ${serializer.descriptor} should always be non-null. Please report issue to the kotlinx.serialization tracker."
      }

      @Suppress("UNCHECKED_CAST")
      val actual = PolymorphicLookup.findSerializer(
        serializer as Polymorphic<Any>,
        this,
        value as Any,
      ) as WriteStrategy<T>

      if (discriminator != null) {
        PolymorphicHelpers.validateDiscriminator(serializer, actual, discriminator)
        PolymorphicHelpers.checkKind(actual.descriptor.kind())
      }

      actual
    } else {
      serializer
    }

    // The discriminator is only stored here. It is written when the concrete serializer calls
    // beginStructure.
    if (discriminator != null) {
      val name = actualSerializer.descriptor.typeName()
      pendingKey = discriminator
      pendingName = name
    }

    actualSerializer.serialize(this, value)
  }

  override fun encodeString(value: String) = writer.writeString(value)

  override fun encodeLong(value: Long) = when {
    writingKey -> encodeString(value.toString())
    else -> writer.writeLong(value)
  }
}
