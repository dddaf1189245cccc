/*
 * Supplies a list of Item objects through one getter.
 */
package talnolor;

import java.util.List;

public interface ItemSource2 {
    List<Item> getItems();
}
