/*
 * Holds one page of order results: a PageResponseDto with the paging figures and a list of
 * OrderResponseDto items, along with a kotlinx.serialization KSerializer for that shape. Callers
 * get the serializer through Companion.serializer(), which returns the single $serializer
 * instance. serialize writes page and then items at element indices 0 and 1. deserialize reads
 * them back and builds the object through the bit-mask constructor. Both elements are declared
 * required, so decoded input that lacks either one fails in that constructor rather than producing
 * a half-filled object.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import java.util.List;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class OrdersListResponseDto {
  public final PageResponseDto page;
  public final List<OrderResponseDto> items;

  public static final Companion Companion = new Companion(null);

  // Used by the serializer; seen is the bit mask of the fields that were read.
  public OrdersListResponseDto(int seen, PageResponseDto page, List items) {
    // Bit 1 marks page and bit 2 marks items, so both must be set. A mask of 1 gives 1 & 3 = 1,
    // which is not 3, so the missing-field exception is thrown with the descriptor naming the
    // absent element. The sequential decode path passes Integer.MAX_VALUE, and MAX_VALUE & 3 = 3
    // lets it through.
    if (3 != (seen & 3)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
      // Not reached, because the call above throws; it only closes the branch.
      throw null;
    }
    this.page = page;
    this.items = items;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof OrdersListResponseDto)) {
      return false;
    }
    OrdersListResponseDto ordersListResponseDto = (OrdersListResponseDto) obj;
    return Intrinsics.areEqual(this.page, ordersListResponseDto.page) && Intrinsics.areEqual(this.items, ordersListResponseDto.items);
  }

  @Override
  public int hashCode() {
    PageResponseDto pageResponseDto = this.page;
    // Combines the two field hashes as pageHash * 31 + itemsHash, using 0 for null. For example, a
    // null page and an empty list give 0 * 31 + 1 = 1, since an empty List hashes to 1.
    return ((pageResponseDto == null ? 0 : pageResponseDto.hashCode()) * 31) + (this.items == null ? 0 : this.items.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("OrdersListResponseDto(page=").append(this.page).append(", items=");
    return sb.append(this.items).append(")").toString();
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    /**
     * Returns the shared serializer instance, so callers hand this to a format instead of creating
     * a new serializer.
     */
    public final KSerializer<OrdersListResponseDto> serializer() {
      return OrdersListResponseDto.$serializer.INSTANCE;
    }
  }

  public static final class $serializer implements GeneratedSerializer<OrdersListResponseDto> {

    public static final $serializer INSTANCE;
    /**
     * Lists page at index 0 and items at index 1. The indices used in childSerializers, serialize
     * and deserialize must follow this same order.
     */
    private static final SerialDescriptor $$serialDesc;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OrdersListResponseDto", serializer, 2);
      // The false flag marks the element as not optional; its absence is caught by the mask check
      // in the constructor.
      pluginGeneratedSerialDescriptor.addElement("page", false);
      pluginGeneratedSerialDescriptor.addElement("items", false);
      $$serialDesc = pluginGeneratedSerialDescriptor;
    }

    private $serializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      // Items are a list, so they go through an ArrayListSerializer that wraps the order
      // serializer, while page uses the PageResponseDto serializer.
      return new KSerializer[]{PageResponseDto.$serializer.INSTANCE, new ArrayListSerializer<>(OrderResponseDto.Companion.serializer())};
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
    public void serialize(Encoder encoder, OrdersListResponseDto value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
      Intrinsics.checkNotNullParameter(value, "self");
      Intrinsics.checkNotNullParameter(beginStructure, "output");
      Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
      // Both elements are written unconditionally and in descriptor order, because neither is
      // optional.
      beginStructure.encodeSerializableElement(descriptor, 0, PageResponseDto.$serializer.INSTANCE, value.page);
      beginStructure.encodeSerializableElement(descriptor, 1, new ArrayListSerializer<>(OrderResponseDto.Companion.serializer()), value.items);
      beginStructure.endStructure(descriptor);
    }

    @Override
    public OrdersListResponseDto deserialize(Decoder decoder) {
      int i;
      PageResponseDto pageResponseDto;
      List list;
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
      // When the format promises elements in descriptor order, both are read directly with no
      // index lookup. The mask is then set to Integer.MAX_VALUE so that every field counts as
      // present.
      if (beginStructure.decodeSequentially()) {
        pageResponseDto = beginStructure.decodeSerializableElement(descriptor, 0, PageResponseDto.$serializer.INSTANCE, null);
        list = (List) beginStructure.decodeSerializableElement(descriptor, 1, new ArrayListSerializer<>(OrderResponseDto.Companion.serializer()), null);
        i = Integer.MAX_VALUE;
      } else {
        List itemsValue = null;
        PageResponseDto pageValue = null;
        int seen = 0;
        while (true) {
          // Otherwise elements may arrive in any order. Each known index stores its value and sets
          // its bit in seen, -1 ends the structure, and any index other than 0 or 1 raises
          // UnknownFieldException.
          int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
          if (decodeElementIndex == -1) {
            break;
          } else if (decodeElementIndex == 0) {
            pageValue = beginStructure.decodeSerializableElement(descriptor, 0, PageResponseDto.$serializer.INSTANCE, pageValue);
            seen |= 1;
          } else if (decodeElementIndex == 1) {
            itemsValue = beginStructure.decodeSerializableElement(descriptor, 1, new ArrayListSerializer<>(OrderResponseDto.Companion.serializer()), itemsValue);
            seen |= 2;
          } else {
            throw new UnknownFieldException(decodeElementIndex);
          }
        }
        i = seen;
        pageResponseDto = pageValue;
        list = itemsValue;
      }
      // The structure is closed before the object is built, so a missing-field failure in the
      // constructor happens only after this structure's input has been consumed.
      beginStructure.endStructure(descriptor);
      return new OrdersListResponseDto(i, pageResponseDto, list);
    }
  }
}
