/*
 * Looks up the integer index of a given item.
 */
package talnolor;

public interface ItemIndexer {

    public int indexOf(Object obj);
}
