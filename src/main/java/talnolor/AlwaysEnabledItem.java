/*
 * A BaseItem whose isSelectable always returns true, so it is selectable unconditionally.
 */
package talnolor;

public final class AlwaysEnabledItem extends BaseItem {
    @Override
    public final boolean isSelectable() {
        return true;
    }
}
