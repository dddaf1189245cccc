package talnolor;

/**
 * Decoder that supplies the camera and overlay state of the journey map.
 */
public interface JourneyMapProvider extends ValueDecoder, StructureDecoder {
    JsonFormat getCameraState();

    SerializableOption getOverlayState();
}
