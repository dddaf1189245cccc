/*
 * Serializable class with no fields. The fixed serialVersionUID keeps its serialized form stable.
 */
package talnolor;

import java.io.Serializable;

public final class SerializedMarker implements Serializable {
    private static final long serialVersionUID = -7344341193609291933L;
}
