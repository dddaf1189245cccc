/*
 * Supplies one of two serializers, chosen by the variant number: 0 gives a collection serializer
 * of stored entries, and any other value gives a new BitmapSerializer.
 */
package talnolor;

import de.talnolor.data.history.SmartLocationCandidateImpl;
import de.talnolor.utils.BitmapSerializer;

public final class SerializerFactory implements Function0 {
    public final int variant;

    public SerializerFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new CollectionSerializer<>(StoredEntry.Serializer.INSTANCE);
            default:
                {
                    SmartLocationCandidateImpl.Companion companion = SmartLocationCandidateImpl.Companion;
                    return new BitmapSerializer();
                }
        }
    }
}
