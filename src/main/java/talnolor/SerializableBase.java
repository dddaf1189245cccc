package talnolor;

import kotlin.Lazy;

@maf
public abstract class SerializableBase {
    public static final SerializerHolder Companion = new SerializerHolder();
    /**
     * Created on the first serializer() call and shared afterwards.
     */
    public static final Object SERIALIZER_LAZY = ba9.b(xe9.PUBLICATION, new SerializerSupplier(2));

    public static final class SerializerHolder {
        public final ObservableFlow<SerializableBase> serializer() {
            return (ObservableFlow) ((Lazy) SERIALIZER_LAZY).getValue();
        }
    }

    public SerializableBase() {
    }

    /**
     * The int argument is ignored.
     */
    public SerializableBase(int i) {
    }

    public abstract String getTag();
}
