/*
 * Shows a list of strings in a RecyclerView, one inflated camera row per entry. Each bound row
 * gets a CameraResultClickListener built from the adapter and that row's text.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

class CameraResultAdapter(
    val callback: LocationResultHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Typed as Any, but onBindViewHolder casts each entry to String, so only strings can be bound.
     */
    val items = ArrayList<Any>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ResultViewHolder instances,
        // whatever the view type.
        holder as ResultViewHolder
        val text = items[position] as String
        holder.resultText.text = text

        // A fresh listener is set on every bind, so a recycled row carries its current text rather
        // than an earlier one.
        holder.itemLayout.setOnClickListener(CameraResultClickListener(this, text))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.haf_layout_row_camera_item, parent, false)
        return ResultViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val resultText: TextView = itemView.findViewById(R.id.camera_result)
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.camera_item_layout)

    }
}
