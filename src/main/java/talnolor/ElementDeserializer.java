/*
 * Strategy that decodes one element from an XML reader, given a previous value and a flag saying
 * whether it is a value child.
 */
package talnolor;

public interface ElementDeserializer<T> extends DeserializationStrategy<T> {
    // Applies the default arguments selected by the bits of defaultsMask.
    static Object deserialize(ElementDeserializer deserializer, Decoder decoder, nl.adaptivity.xmlutil.h reader, Object previousValue, boolean isValueChild, int defaultsMask) {
        // Bit 4 replaces previousValue with null and bit 8 forces isValueChild to false. For
        // example, a mask of 12 applies both, and a mask of 0 passes both arguments through
        // unchanged.
        return deserializer.deserializeElement(decoder, reader, (defaultsMask & 4) != 0 ? null : previousValue, (defaultsMask & 8) != 0 ? false : isValueChild);
    }

    T deserializeElement(Decoder decoder, nl.adaptivity.xmlutil.h xmlReader, T previousValue, boolean isValueChild);
}
