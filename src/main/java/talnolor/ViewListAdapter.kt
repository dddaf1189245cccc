/*
 * Shows a list of ready-made views in a RecyclerView. Each holder is an empty full-size
 * FrameLayout, and binding moves the view at that position into the holder's frame.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

internal class ViewListAdapter : RecyclerView.Adapter<FrameViewHolder>() {
    /**
     * Item count and positions come straight from this list.
     */
    val views: ArrayList<View> = ArrayList<View>()

    public override fun getItemCount(): Int {
        return views.size
    }

    public override fun onBindViewHolder(holder: FrameViewHolder, position: Int) {
        val itemView = holder.itemView as FrameLayout
        val view = views.get(position)
        // A view can have only one parent, so it is first removed from any earlier frame before
        // addView is called.
        if (itemView.getChildCount() > 0) itemView.removeAllViews()
        if (view.getParent() != null) {
            val parent = view.parent as FrameLayout
            parent.removeView(view)
        }
        itemView.addView(view)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameViewHolder {
        val view = FrameLayout(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.setSaveEnabled(false)
        return FrameViewHolder(view)
    }
}
