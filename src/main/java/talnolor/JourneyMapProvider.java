/*
 * Decoder that also exposes a Json instance and a serializable option.
 */
package talnolor;

import kotlinx.serialization.json.Json;

public interface JourneyMapProvider extends ValueDecoder, StructureDecoder {
    Json getCameraState();

    SerializableOption getOverlayState();
}
