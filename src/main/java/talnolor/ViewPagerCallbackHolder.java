/*
 * Holds one reference supplied at construction and never reassigned.
 */
package talnolor;

public final class ViewPagerCallbackHolder {
    public final androidx.viewpager2.widget.c pageChangeCallback;

    public ViewPagerCallbackHolder(androidx.viewpager2.widget.c pageChangeCallback) {
        this.pageChangeCallback = pageChangeCallback;
    }
}
