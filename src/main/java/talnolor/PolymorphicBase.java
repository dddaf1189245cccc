package talnolor;


import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

@RepositoryType
public abstract class PolymorphicBase {
    public static final Companion Companion = new Companion();
    /**
     * The serializer is built lazily; under PUBLICATION several threads may build one, but all see
     * the first published value.
     */
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(2));

    public PolymorphicBase(int i) {
    }

    public PolymorphicBase() {
    }

    public static final class Companion {
        public final ObservableFlow<PolymorphicBase> serializer() {
            return (ObservableFlow) ((Lazy) PolymorphicBase.lazySerializer).getValue();
        }
    }
}
