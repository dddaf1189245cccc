/*
 * Builds item views by hand for a walk section's navigation elements. For each view, the line
 * layout is inflated into a new IVNavigationLineView and its child views are looked up and
 * assigned. Theme attributes then set clickability and start-divider visibility, and finally the
 * element at the position is bound and the perl view hidden.
 */
package talnolor

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.model.GisConSection
import de.talnolor.model.NavigationElement
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.IVNavigationLineView
import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.ViewUtils

/**
 * Lists one navigation line per navigation element of the walk section; there is no empty view.
 */
class WalkSectionAdapter(@JvmField val walkSection: GisConSection, @JvmField val context: Context) : MessagesAdapter() {
    /**
     * The count is read from the GIS data on every call, so it follows the current element list.
     */
    override fun getItemCount(): Int {
        return walkSection.getGisData().getNavigationElements().size
    }

    override fun createEmptyView(group: ViewGroup?): View? {
        return null
    }

    override fun createItemView(group: ViewGroup?, position: Int): View {
        val context = this.context
        var navigationLineView: IVNavigationLineView = IVNavigationLineView(context, null)
        // The bottom divider is cleared here and only switched on again after the theme attributes
        // are applied.
        navigationLineView.showBottomDivider = false
        navigationLineView.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.haf_min_conn_line_height))
        // The layout is attached directly to the line view, which acts as its parent.
        LayoutInflater.from(navigationLineView.getContext()).inflate(R.layout.haf_view_ivnavigation_line, navigationLineView, true)
        navigationLineView.setFocusable(false)
        // Accessibility is turned off while the child views are wired and turned back on
        // afterwards.
        navigationLineView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        if (navigationLineView.getBackground() == null) {
            ViewUtils.setClickableViewBackground(navigationLineView)
        }
        val perlViewId: Int = R.id.perl
        navigationLineView.perlView = navigationLineView.findViewById(perlViewId) as PerlView
        val instructionIconId: Int = R.id.image_instruction_icon
        navigationLineView.iconView = navigationLineView.findViewById(instructionIconId) as ImageView
        val streetTextId: Int = R.id.text_street
        navigationLineView.nameView = navigationLineView.findViewById(streetTextId) as TextView
        val instructionTextId: Int = R.id.text_instruction
        navigationLineView.descriptionView = navigationLineView.findViewById(instructionTextId) as TextView
        val distanceViewId: Int = R.id.text_instruction_distance
        navigationLineView.distanceView = navigationLineView.findViewById(distanceViewId) as TextView
        val messageListViewId: Int = R.id.rt_upper_message_list
        navigationLineView.listView = navigationLineView.findViewById(messageListViewId) as CustomListView
        navigationLineView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        // Reads android:clickable from the theme with no style or defaults, falling back to
        // clickable; the array is recycled even if reading throws.
        val typedArray: TypedArray = navigationLineView.getContext().getTheme().obtainStyledAttributes(null, intArrayOf(android.R.attr.clickable), 0, 0)
        try {
            navigationLineView.setClickable(typedArray.getBoolean(0, true))
        } finally {
            typedArray.recycle()
        }
        val perlStartDividerId: Int = R.attr.perlDividerStartVisibility
        val divider: TypedArray = navigationLineView.getContext().obtainStyledAttributes(intArrayOf(perlStartDividerId))
        // The theme integer indexes ViewUtils.VIEW_VISIBILITY, and index 2 is used when the
        // attribute is missing.
        navigationLineView.dividerStartVisibility = ViewUtils.VIEW_VISIBILITY[divider.getInteger(0, 2)]
        divider.recycle()
        navigationLineView.setShowBottomDivider(true)
        // position must lie within the navigation element list, otherwise get throws.
        navigationLineView.setNavigationElement(walkSection.getGisData().getNavigationElements().get(position) as NavigationElement, null, null)
        // The perl view is hidden for every item, after the element has been bound.
        navigationLineView.perlView.setVisibility(View.GONE)
        return navigationLineView
    }
}
