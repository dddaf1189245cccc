/*
 * Read-only view of an index together with a column count and a row count.
 */
package talnolor;

public interface IndexedItem2 {
    int getColumnCount();

    int getRowCount();

    int getIndex();
}
