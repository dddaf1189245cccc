/*
 * DiffUtil callback that matches DiffItems by id, then treats matched items as unchanged only when
 * they are equal as whole objects.
 */
package talnolor

import androidx.recyclerview.widget.DiffUtil

object ItemDiffCallback2 : DiffUtil.ItemCallback<DiffItem>() {

    override fun areItemsTheSame(
        oldItem: DiffItem,
        newItem: DiffItem
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: DiffItem,
        newItem: DiffItem
    ) = oldItem == newItem

}
