/*
 * Abstract base for a serializable sealed hierarchy whose serializer is created lazily. The
 * companion's serializer() returns the value of SERIALIZER_LAZY, built by
 * SealedBaseSerializerFactory on first access. In PUBLICATION mode several threads may build it at
 * once, but only one result is kept.
 */
package talnolor;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

@RepositoryType
public abstract class SealedBase {
    public static final Companion Companion = new Companion();
    public static final Object SERIALIZER_LAZY = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SealedBaseSerializerFactory());

    public SealedBase() {
    }

    public SealedBase(int seen) {
    }

    public static final class Companion {
      public final KSerializer<SealedBase> serializer() {
        return (KSerializer)((Lazy)SealedBase.SERIALIZER_LAZY).getValue();
      }
    }
}
