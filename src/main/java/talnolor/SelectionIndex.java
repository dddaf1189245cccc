/*
 * A mutable holder for one selected index, which starts at -1 before any index is set.
 */
package talnolor;

public final class SelectionIndex {
    public int selectedIndex = -1;
}
