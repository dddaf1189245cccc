/*
 * Describes the paging state of a result: page number, page size, total count and whether this is
 * the last page, all nullable. It also carries a kotlinx.serialization serializer reached through
 * Companion.serializer(), and it is the page element that OrdersListResponseDto writes and reads.
 * serialize writes only non-null fields unless the encoder asks for defaults. deserialize collects
 * the fields present in the input together with a bit mask, then builds the object through the
 * five-argument constructor, which keeps the flagged values and nulls the rest.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class PageResponseDto {
  public final Integer page;
  public final Integer pageSize;
  public final Integer totalCount;
  public final Boolean last;

  public static final Companion Companion = new Companion(null);

  /**
   * Every field starts null. The only other constructor is the bit-mask one, so a filled instance
   * is built by passing a mask, as deserialize does.
   */
  public PageResponseDto() {
    this.page = null;
    this.pageSize = null;
    this.totalCount = null;
    this.last = null;
  }

  // Used by the serializer; fields whose bit is not set in seen stay null.
  public PageResponseDto(int seen, Integer pageNum, Integer pageSize, Integer totalCount, Boolean last) {
    // No element is required, so the required mask is 0 and this check never throws.
    if ((seen & 0) != 0) {
      PluginExceptionsKt.throwMissingFieldException(seen, 0, $serializer.INSTANCE.getDescriptor());
      throw null;
    }
    // Bits 1, 2, 4 and 8 stand for page, pageSize, totalCount and last. For example, seen = 9
    // keeps page and last and sets pageSize and totalCount to null.
    if ((seen & 1) != 0) {
      this.page = pageNum;
    } else {
      this.page = null;
    }
    if ((seen & 2) != 0) {
      this.pageSize = pageSize;
    } else {
      this.pageSize = null;
    }
    if ((seen & 4) != 0) {
      this.totalCount = totalCount;
    } else {
      this.totalCount = null;
    }
    if ((seen & 8) != 0) {
      this.last = last;
    } else {
      this.last = null;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PageResponseDto)) {
      return false;
    }
    PageResponseDto pageResponseDto = (PageResponseDto) obj;
    return Intrinsics.areEqual(this.page, pageResponseDto.page) && Intrinsics.areEqual(this.pageSize, pageResponseDto.pageSize) && Intrinsics.areEqual(this.totalCount, pageResponseDto.totalCount) && Intrinsics.areEqual(this.last, pageResponseDto.last);
  }

  @Override
  public int hashCode() {
    Integer num = this.page;
    int i = 0;
    // Folds the four hashes with multiplier 31, using 0 for null. Page 1, pageSize 20, totalCount
    // 45 and last true give ((1 * 31 + 20) * 31 + 45) * 31 + 1231 = 51637, since Boolean.TRUE
    // hashes to 1231.
    int hashCode = (num == null ? 0 : num.hashCode()) * 31;
    Integer num2 = this.pageSize;
    int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
    Integer num3 = this.totalCount;
    int hashCode3 = (hashCode2 + (num3 == null ? 0 : num3.hashCode())) * 31;
    Boolean bool = this.last;
    if (bool != null) {
      i = bool.hashCode();
    }
    return hashCode3 + i;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("PageResponseDto(page=").append(this.page).append(", pageSize=").append(this.pageSize).append(", totalCount=").append(this.totalCount).append(", last=").append(this.last).append(")");
    return sb.toString();
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    /**
     * Returns the shared serializer instance; OrdersListResponseDto uses the same instance for its
     * page element.
     */
    public final KSerializer<PageResponseDto> serializer() {
      return PageResponseDto.$serializer.INSTANCE;
    }
  }

  public static final class $serializer implements GeneratedSerializer<PageResponseDto> {

    public static final $serializer INSTANCE;
    private static final SerialDescriptor $$serialDesc;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      // Declares four elements in the order page, pageSize, totalCount, last. Each is flagged
      // optional, so input may omit any of them.
      PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.PageResponseDto", serializer, 4);
      pluginGeneratedSerialDescriptor.addElement("page", true);
      pluginGeneratedSerialDescriptor.addElement("pageSize", true);
      pluginGeneratedSerialDescriptor.addElement("totalCount", true);
      pluginGeneratedSerialDescriptor.addElement("last", true);
      $$serialDesc = pluginGeneratedSerialDescriptor;
    }

    private $serializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      // Three nullable Int serializers and one nullable Boolean serializer, listed in element
      // index order to match the descriptor.
      return new KSerializer[]{BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return $$serialDesc;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public void serialize(Encoder encoder, PageResponseDto value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
      Intrinsics.checkNotNullParameter(value, "self");
      Intrinsics.checkNotNullParameter(beginStructure, "output");
      Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
      // Each null field is left out unless the encoder wants defaults. For example, with only
      // totalCount = 45 set and defaults off, only element 2 is written.
      if (!Intrinsics.areEqual(value.page, (Object) null) || beginStructure.shouldEncodeElementDefault(descriptor, 0)) {
        beginStructure.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, value.page);
      }
      if (!Intrinsics.areEqual(value.pageSize, (Object) null) || beginStructure.shouldEncodeElementDefault(descriptor, 1)) {
        beginStructure.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, value.pageSize);
      }
      if (!Intrinsics.areEqual(value.totalCount, (Object) null) || beginStructure.shouldEncodeElementDefault(descriptor, 2)) {
        beginStructure.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, value.totalCount);
      }
      if (!Intrinsics.areEqual(value.last, (Object) null) || beginStructure.shouldEncodeElementDefault(descriptor, 3)) {
        beginStructure.encodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, value.last);
      }
      beginStructure.endStructure(descriptor);
    }

    @Override
    public PageResponseDto deserialize(Decoder decoder) {
      int i;
      Integer page;
      Integer pageSize;
      Integer totalCount;
      Boolean last;
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
      // In sequential mode all four elements are read in order. Integer.MAX_VALUE has bits 1, 2, 4
      // and 8 set, so every decoded value survives the constructor.
      if (beginStructure.decodeSequentially()) {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        page = beginStructure.decodeNullableSerializableElement(descriptor, 0, intSerializer, null);
        pageSize = beginStructure.decodeNullableSerializableElement(descriptor, 1, intSerializer, null);
        totalCount = beginStructure.decodeNullableSerializableElement(descriptor, 2, intSerializer, null);
        last = beginStructure.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, null);
        i = Integer.MAX_VALUE;
      } else {
        int seen = 0;
        Integer pageValue = null;
        Integer pageSizeValue = null;
        Integer totalCountValue = null;
        Boolean lastValue = null;
        while (true) {
          // Keeps asking for the next element until -1 marks the end of the structure. Elements
          // may come in any order, and each one read sets its own bit in seen.
          int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
          if (decodeElementIndex == -1) {
            break;
          } else if (decodeElementIndex == 0) {
            pageValue = beginStructure.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, pageValue);
            seen |= 1;
          } else if (decodeElementIndex == 1) {
            pageSizeValue = beginStructure.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, pageSizeValue);
            seen |= 2;
          } else if (decodeElementIndex == 2) {
            totalCountValue = beginStructure.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, totalCountValue);
            seen |= 4;
          } else if (decodeElementIndex == 3) {
            lastValue = beginStructure.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, lastValue);
            seen |= 8;
          } else {
            // Any index beyond 3 is not part of this structure and stops decoding with
            // UnknownFieldException.
            throw new UnknownFieldException(decodeElementIndex);
          }
        }
        page = pageValue;
        pageSize = pageSizeValue;
        i = seen;
        last = lastValue;
        totalCount = totalCountValue;
      }
      // The structure is ended before the object is built. A field the loop never met reaches the
      // constructor with its bit clear and is stored as null.
      beginStructure.endStructure(descriptor);
      return new PageResponseDto(i, page, pageSize, totalCount, last);
    }
  }
}
