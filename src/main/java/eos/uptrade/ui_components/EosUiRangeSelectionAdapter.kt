/*
 * Supplies the cells of a range-picker grid and tracks a start and an end position chosen by taps.
 * Each cell's click listener feeds itemClicked, which keeps the chosen positions in currentItems
 * and repaints the cells by walking the parent's children directly. For that reason, a child's
 * index must equal its adapter position. internalSelection holds the resulting range and is
 * exposed as a copy through currentSelection. Up to two preselected positions are applied once, by
 * simulating clicks as their cells are built.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import talnolor.ThemeResources
import talnolor.ViewGroupIterator

class EosUiRangeSelectionAdapter(
    private val context: Context,
    private val values: List<CharSequence>,
    private val preSelectPosition1: Int?,
    private val preSelectPosition2: Int?
) : BaseAdapter() {
    /**
     * In the click flow, this holds a start position and, once chosen, an end position.
     */
    private var currentItems: MutableList<Int> = mutableListOf()
    private val internalSelection: MutableList<Int> = mutableListOf()
    private var isPos1PreSelected = false
    private var isPos2PreSelected = false

    var isEnabled = true

    /**
     * returns list of all currently selected items
     */
    val currentSelection: List<Int>
        get() = internalSelection.toList()

    private fun handleFontColor(selected: Boolean, view: TextView?) {
        val color = ThemeResources.resolveColorStateList(
            if (selected) R.attr.eosUiColorWhite
            else R.attr.eosUiColorFontPrimary,
            context
        )
        view?.setTextColor(color)
    }

    /**
     * Fills internalSelection with every position from start to end and paints the cells: start
     * and end get their edge drawables, and cells between get a flat primary color. Example: start
     * 2 and end 5 give the selection [2, 3, 4, 5], with cells 3 and 4 colored.
     */
    private fun handleRangeBackground(parent: ViewGroup) {
        internalSelection.clear()
        internalSelection.addAll(currentItems[0]..currentItems[1])
        for ((index, item) in ViewGroupIterator(parent).withIndex()) {
            if (index in currentItems[0]..currentItems[1]) {
                if (index == currentItems[0]) {
                    item.background = context.getDrawable(R.drawable.eos_ui_range_selection_background_start)
                } else if (index == currentItems[1]) {
                    item.background = context.getDrawable(R.drawable.eos_ui_range_selection_background_end)
                } else {
                    item.setBackgroundColor(ThemeResources.resolveColor(R.attr.eosUiColorPrimary100, context))
                }
            }
        }
    }

    private fun itemClicked(
        position: Int,
        holder: RangeHolder,
        parent: ViewGroup
    ) {
        if (isEnabled) {
            // With no start, the tap becomes the start. With only a start, a smaller position
            // replaces it, a larger one becomes the end and the range is drawn, and the same
            // position is ignored. With a full range, everything is cleared and the tap starts
            // anew. Example: taps on 3, 6 and 1 give [3], then [3, 6], then [1].
            when {
                currentItems.isEmpty() -> selectItem(position, holder)
                currentItems.size <= 1 -> when {
                    position < currentItems[0] -> switchSelection(
                        currentItems[0],
                        position,
                        parent
                    )
                    position != currentItems[0] -> {
                        selectItem(position, holder)
                        handleRangeBackground(parent)
                    }
                }
                currentItems.size > 1 -> {
                    removeAll(parent)
                    selectItem(position, holder)
                }
            }
        }
    }

    /**
     * Resets every child cell to the unselected look and removes each child's index from
     * currentItems; with MutableList<Int>, remove takes an element here, not an index.
     */
    private fun removeAll(parent: ViewGroup) {
        for ((index, view) in ViewGroupIterator(parent).withIndex()) {
            view.setBackgroundColor(context.getColor(android.R.color.transparent))
            view.background = null

            val background = context.getDrawable(R.drawable.eos_ui_range_selection)
            RangeHolder(view).text.background = background

            handleFontColor(false, RangeHolder(view).text)
            currentItems.remove(index)
        }
    }

    private fun removeItem(
        position: Int,
        holder: RangeHolder
    ) {
        currentItems.remove(position)
        handleFontColor(false, holder.text)
        holder.text.background = context.getDrawable(R.drawable.eos_ui_range_selection)

        holder.itemView.setBackgroundColor(context.getColor(android.R.color.transparent))
        holder.itemView.background = null
    }

    private fun selectItem(position: Int, holder: RangeHolder) {
        currentItems.add(position)
        // internalSelection is reset to just this position; handleRangeBackground widens it once
        // an end exists.
        internalSelection.clear()
        internalSelection.add(position)

        handleFontColor(true, holder.text)
        val icon = context.getDrawable(R.drawable.eos_ui_range_selection_enabled)!!
        icon.setTint(ThemeResources.resolveColor(R.attr.colorPrimary, context))
        holder.text.background = icon
    }

    private fun switchSelection(
        itemToRemove: Int,
        itemToAdd: Int,
        parent: ViewGroup
    ) {
        // Cells are looked up by child index, which relies on each position being its own child of
        // the grid.
        val oldSelectView = parent.getChildAt(itemToRemove)
        val viewHolder = RangeHolder(oldSelectView)
        removeItem(itemToRemove, viewHolder)
        val newSelectView = parent.getChildAt(itemToAdd)
        val newViewHolder = RangeHolder(newSelectView)
        selectItem(itemToAdd, newViewHolder)
    }

    inner class RangeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.eos_ui_range_selection_cell_text_foreground)
    }

    override fun getCount(): Int {
        return values.size
    }

    override fun getItem(position: Int): Any {
        return values[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view: View
        val holder: RangeHolder

        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.eos_ui_range_selection, parent, false)
            holder = RangeHolder(view)
            holder.text = view.findViewById(R.id.eos_ui_range_selection_cell_text_foreground)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as RangeHolder
        }
        holder.text.text = values[position]
        // The listener is reattached on every bind, so a reused view reports its current position.
        view.setOnClickListener { itemClicked(position, holder, parent) }

        // The flags make each preselection fire only once per adapter. The second click lands on a
        // single start and becomes the end if it is larger; its cell is then given the end
        // background.
        if (preSelectPosition1 != null || preSelectPosition2 != null) {
            if (!isPos1PreSelected && preSelectPosition1 != null && position == preSelectPosition1) {
                view.callOnClick()
                isPos1PreSelected = true
            }
            if (!isPos2PreSelected && preSelectPosition2 != null && position == preSelectPosition2) {
                view.callOnClick()
                view.background = context.getDrawable(R.drawable.eos_ui_range_selection_background_end)
                isPos2PreSelected = true
            }
        }
        return view
    }
}
