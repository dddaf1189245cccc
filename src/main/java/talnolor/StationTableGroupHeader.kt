/*
 * Builds a station-table group header entry whose name and icon come from the group options
 * resolved for STB_GROUPS, with Int.MAX_VALUE standing for a default group. It is always shown
 * with the same group header layout.
 */
package talnolor

import android.content.Context
import android.graphics.drawable.Drawable
import de.talnolor.android.R
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.asProductDrawable

class StationTableGroupHeader(
    val groupIndex: Int,
    context: Context
) : ListEntry {

    val icon : Drawable?
    val name: CharSequence

    init {
        val drawable: Drawable?
        if (groupIndex != Int.MAX_VALUE) {
            val group =
                GroupResolver.resolve(context, GroupResolver.GroupType.STB_GROUPS).options[groupIndex]
            name = group.name
            context.getString(R.string.haf_descr_header_suffix, group.name)
            drawable = group.icon.asProductDrawable(context)
        } else {
            name = context.getText(R.string.haf_stationtable_group_default_name)
            context.getString(
                R.string.haf_descr_header_suffix, context.getString(R.string.haf_stationtable_group_default_name)
            )
            drawable = null
        }
        // A missing group drawable falls back to the default product drawable.
        icon = drawable ?: ProductResourceProvider.getDefaultResources(context).drawable
    }

    override fun layoutRes(): Int {
        return R.layout.haf_view_stationtable_entry_group_header
    }
}
