/*
 * An abstract serializable base whose serializer is built on first request and then shared. In
 * publication mode, concurrent first calls may each build one, but only one value is kept and
 * returned.
 */
package talnolor;

import kotlinx.serialization.KSerializer;


import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

@RepositoryType
public abstract class PolymorphicBase {
    public static final Companion Companion = new Companion();
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(2));

    public PolymorphicBase(int i) {
    }

    public PolymorphicBase() {
    }

    public static final class Companion {
        public final KSerializer<PolymorphicBase> serializer() {
            return (KSerializer) ((Lazy) PolymorphicBase.lazySerializer).getValue();
        }
    }
}
