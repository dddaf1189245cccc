/*
 * Holds one mutable launcher delegate reference for an item type I.
 */
package talnolor;

public final class ItemDelegate<I> {
    public ActivityLauncher2 delegate;
}
