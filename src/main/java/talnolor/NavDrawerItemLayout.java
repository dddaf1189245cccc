/*
 * Pairs each kind of navigation drawer row with a layout resource id. The id is stored in layoutId
 * and fixed per constant.
 */
package talnolor;

import de.talnolor.android.R;

public enum NavDrawerItemLayout {
    LAYOUT_ID_HEADLINE(R.layout.haf_nav_draweritem_title),
    LAYOUT_ID_ITEM(R.layout.haf_nav_draweritem),
    LAYOUT_ID_DIVIDER(R.layout.haf_nav_draweritem_divider),
    LAYOUT_ID_EXPANDABLE(R.layout.haf_nav_draweritem_expandable);

    public final int layoutId;

    NavDrawerItemLayout(int layoutId) {
        this.layoutId = layoutId;
    }
}
