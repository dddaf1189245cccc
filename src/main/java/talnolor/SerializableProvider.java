/*
 * Single-method interface that produces a Serializable from a long value and a continuation.
 */
package talnolor;

import java.io.Serializable;

public interface SerializableProvider {

    Serializable provide(long value, cq2 continuation);
}
