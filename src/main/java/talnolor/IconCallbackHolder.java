/*
 * Holds one IconSelectorCallback, fixed at construction in the final listener field.
 */
package talnolor;

public final class IconCallbackHolder {
    public final IconSelector.IconSelectorCallback listener;

    public IconCallbackHolder(IconSelector.IconSelectorCallback iconSelectorCallback) {
        this.listener = iconSelectorCallback;
    }
}
