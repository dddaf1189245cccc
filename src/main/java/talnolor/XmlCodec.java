/*
 * Contract for decoding a string into a typed value and encoding a value into a string through
 * serialization strategies.
 */
package talnolor;

import java.io.IOException;

public interface XmlCodec {
    <T> T decode(DeserializationStrategy<? extends T> deserializationStrategy, String str) throws nl.adaptivity.xmlutil.g;

    <T> String encode(SerializationStrategy<? super T> serializationStrategy, T t) throws IOException;
}
