/*
 * Combines the sending and receiving channel roles and exposes a default buffer capacity read
 * once, at class initialization, from a system property.
 */
package talnolor;

public interface ChannelConfig<E> extends SendChannel<E>, ReceiveChannel<E> {
    public static final Defaults Companion = Defaults.$$INSTANCE;

    public static final class Defaults {
        public static final Defaults $$INSTANCE = new Defaults();
        /**
         * Falls back to 64 when the property is absent; 1 and 2147483646 are passed to systemProp
         * as the bounds.
         */
        public static final int CHANNEL_DEFAULT_CAPACITY = (int) CoroutinesIoKt.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
    }
}
