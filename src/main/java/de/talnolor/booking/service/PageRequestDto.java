/*
 * Carries a paging request made of a page number, a page size and an OrderBy, along with a
 * kotlinx.serialization serializer reached through Companion.serializer(). All three elements are
 * optional and nullable. serialize leaves out any null field unless the encoder asks for default
 * values. deserialize records which fields it saw in a bit mask, and the four-argument constructor
 * uses that mask to decide which values to keep. A field missing from the input therefore ends up
 * null, the same as with the no-argument constructor.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class PageRequestDto {
  public final Integer page;
  public final Integer pageSize;
  public final OrderBy orderBy;

  public static final Companion Companion = new Companion(null);

  /**
   * Builds a request with every field null, which matches what serialize omits by default.
   */
  public PageRequestDto() {
    this((Integer) null, (Integer) null, (OrderBy) null);
  }

  /**
   * Stores the values as given with no range check, so a null, zero or negative number passes
   * through unchanged.
   */
  public PageRequestDto(Integer pageNum, Integer pageSize, OrderBy orderBy) {
    this.page = pageNum;
    this.pageSize = pageSize;
    this.orderBy = orderBy;
  }

  // Used by the serializer; fields whose bit is not set in seen stay null.
  public PageRequestDto(int seen, Integer pageNum, Integer pageSize, OrderBy orderBy) {
    // No field is required, so the required mask is 0 and this test is false for every seen value.
    if ((seen & 0) != 0) {
      PluginExceptionsKt.throwMissingFieldException(seen, 0, $serializer.INSTANCE.getDescriptor());
      throw null;
    }
    // Bit 1 is page, bit 2 is pageSize and bit 4 is orderBy. For example, seen = 5 keeps page and
    // orderBy and sets pageSize to null, whatever value was passed for it.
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
      this.orderBy = orderBy;
    } else {
      this.orderBy = null;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PageRequestDto)) {
      return false;
    }
    PageRequestDto pageRequestDto = (PageRequestDto) obj;
    return Intrinsics.areEqual(this.page, pageRequestDto.page) && Intrinsics.areEqual(this.pageSize, pageRequestDto.pageSize) && Intrinsics.areEqual(this.orderBy, pageRequestDto.orderBy);
  }

  @Override
  public int hashCode() {
    Integer num = this.page;
    int i = 0;
    // Folds the three field hashes with multiplier 31, using 0 for null. Page 2, pageSize 10 and
    // no orderBy give (2 * 31 + 10) * 31 + 0 = 2232.
    int hashCode = (num == null ? 0 : num.hashCode()) * 31;
    Integer num2 = this.pageSize;
    int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
    OrderBy orderBy = this.orderBy;
    if (orderBy != null) {
      i = orderBy.hashCode();
    }
    return hashCode2 + i;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("PageRequestDto(page=").append(this.page).append(", pageSize=").append(this.pageSize).append(", orderBy=").append(this.orderBy).append(")");
    return sb.toString();
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    /**
     * Returns the shared serializer instance, which is the one to hand to a format when encoding
     * or decoding a request.
     */
    public final KSerializer<PageRequestDto> serializer() {
      return PageRequestDto.$serializer.INSTANCE;
    }
  }

  public static final class $serializer implements GeneratedSerializer<PageRequestDto> {

    public static final $serializer INSTANCE;
    private static final SerialDescriptor $$serialDesc;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.PageRequestDto", serializer, 3);
      // The true flag marks each element as optional, so decoded input may omit any of them
      // without an error.
      pluginGeneratedSerialDescriptor.addElement("page", true);
      pluginGeneratedSerialDescriptor.addElement("pageSize", true);
      pluginGeneratedSerialDescriptor.addElement("orderBy", true);
      $$serialDesc = pluginGeneratedSerialDescriptor;
    }

    private $serializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      // Every child serializer is wrapped with getNullable because each field may hold null. The
      // order page, pageSize, orderBy matches indices 0 to 2.
      return new KSerializer[]{BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(OrderBy.$serializer.INSTANCE)};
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
    public void serialize(Encoder encoder, PageRequestDto value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
      Intrinsics.checkNotNullParameter(value, "self");
      Intrinsics.checkNotNullParameter(beginStructure, "output");
      Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
      // A null field counts as the default and is skipped unless shouldEncodeElementDefault asks
      // for defaults; a non-null value is always written. An all-null request can therefore encode
      // as an empty structure.
      if (!Intrinsics.areEqual(value.page, (Object) null) || beginStructure.shouldEncodeElementDefault(descriptor, 0)) {
        beginStructure.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, value.page);
      }
      if (!Intrinsics.areEqual(value.pageSize, (Object) null) || beginStructure.shouldEncodeElementDefault(descriptor, 1)) {
        beginStructure.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, value.pageSize);
      }
      if (!Intrinsics.areEqual(value.orderBy, (Object) null) || beginStructure.shouldEncodeElementDefault(descriptor, 2)) {
        beginStructure.encodeNullableSerializableElement(descriptor, 2, OrderBy.$serializer.INSTANCE, value.orderBy);
      }
      beginStructure.endStructure(descriptor);
    }

    @Override
    public PageRequestDto deserialize(Decoder decoder) {
      int i;
      Integer pageSize;
      Integer page;
      OrderBy orderBy;
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
      // Sequential formats supply every element in order, so all three are read. The mask
      // Integer.MAX_VALUE has bits 1, 2 and 4 set, so the constructor keeps each decoded value.
      if (beginStructure.decodeSequentially()) {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        Integer decodedPage = beginStructure.decodeNullableSerializableElement(descriptor, 0, intSerializer, null);
        Integer decodedPageSize = beginStructure.decodeNullableSerializableElement(descriptor, 1, intSerializer, null);
        page = decodedPage;
        orderBy = beginStructure.decodeNullableSerializableElement(descriptor, 2, OrderBy.$serializer.INSTANCE, null);
        pageSize = decodedPageSize;
        i = Integer.MAX_VALUE;
      } else {
        Integer pageValue = null;
        Integer pageSizeValue = null;
        OrderBy orderByValue = null;
        int seen = 0;
        while (true) {
          // Otherwise the loop asks for the next element index until -1 marks the end. Each known
          // index stores its value and sets its bit, and any other index throws
          // UnknownFieldException.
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
            orderByValue = beginStructure.decodeNullableSerializableElement(descriptor, 2, OrderBy.$serializer.INSTANCE, orderByValue);
            seen |= 4;
          } else {
            throw new UnknownFieldException(decodeElementIndex);
          }
        }
        page = pageValue;
        pageSize = pageSizeValue;
        i = seen;
        orderBy = orderByValue;
      }
      beginStructure.endStructure(descriptor);
      // Fields the loop never met keep their bit clear, so the constructor stores null for them
      // even though their local was already null.
      return new PageRequestDto(i, page, pageSize, orderBy);
    }
  }
}
