/*
 * Indexed source of items, each bound to a Composer by index; by default keys are null, content
 * types wrap the index in an IndexHolder, and indexOf returns -1.
 */
package talnolor;

public interface ItemProvider3 {
    default Object getKey(int index) {
        return null;
    }

    int getItemCount();

    void bindItem(int index, Composer composer, Object containerInfo);

    default Object getContentType(final int i) {
        return new IndexHolder(i);
    }

    default int indexOf(final Object o) {
        return -1;
    }
}
