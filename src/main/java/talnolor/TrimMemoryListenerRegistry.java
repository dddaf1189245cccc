/*
 * Registers and removes consumers that receive Integer trim-memory values.
 */
package talnolor;

public interface TrimMemoryListenerRegistry {
    void addOnTrimMemoryListener(ValueConsumer<Integer> listener);

    void removeOnTrimMemoryListener(ValueConsumer<Integer> listener);
}
