/*
 * Notified when the entry at an index gets new text and when the timestamp changes, which arrives
 * as a boxed Long.
 */
package talnolor;

public interface ValueListener {
    void onEntryUpdated(int index, String text);

    void onTimestampChanged(Long timestamp);
}
