/*
 * Declares access to a plan, given as a CartItemList.
 */
package talnolor;

public interface Provider2 {
    CartItemList getPlan();
}
