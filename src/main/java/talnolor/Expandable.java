/*
 * Reports whether an item is currently expanded and whether it is selected.
 */
package talnolor;

public interface Expandable<R> {
    boolean isExpanded();

    boolean isSelected();
}
