/*
 * Declares queries for start and end index, size, emptiness and item count.
 */
package talnolor;

public interface LazyItemInfo {

    int getEndIndex();

    int getSize();

    boolean isEmpty();

    int getStartIndex();

    int getItemCount();
}
