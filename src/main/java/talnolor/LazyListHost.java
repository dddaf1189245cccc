/*
 * Declares the item provider, list state and scope that a lazy list host supplies.
 */
package talnolor;

public interface LazyListHost extends ItemProvider3 {

    ItemIndexer getItemProvider();

    ListState getState();

    androidx.compose.foundation.lazy.a getLazyListScope();

}
