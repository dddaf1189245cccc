/*
 * Interface with one method that returns item data as an async result.
 */
package talnolor;

public interface ItemProvider2 {
    AsyncResult<ItemData> getItems();
}
