/*
 * Defines a generic source that hands out an iterator over its T items.
 */
package talnolor;

import java.util.Iterator;

public interface ItemSource<T> {
    Iterator<T> iterator();
}
