/*
 * Mutable holder for screen flags, texts, an icon and an action; booleans start false and
 * references start null until set.
 */
package talnolor;

public final class ScreenState {
    public boolean isLoading;
    public boolean isRefreshing;
    public boolean isChecked;
    public boolean isSelected;
    public String title;
    public boolean isExpanded;
    public String subtitle;
    public IconInfo icon;
    public boolean isEnabled;
    public boolean isVisible;
    public boolean hasError;
    public JsonConfig action;
}
