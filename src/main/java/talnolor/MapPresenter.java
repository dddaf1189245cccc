/*
 * Encoder that also takes callbacks and exposes a Json instance through getStore.
 */
package talnolor;

import kotlinx.serialization.json.Json;

public interface MapPresenter extends Encoder2, ElementEncoder {
    void setCallbacks(SerializableOption serializableOption);

    Json getStore();
}
