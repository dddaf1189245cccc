/*
 * Exposes an item's index together with a size count.
 */
package talnolor;

public interface IndexedItem {
    int size();

    int getIndex();
}
