/*
 * Keeps a list item, a TextView and a View together, all set once at construction and never
 * reassigned.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

public final class ItemViewHolder {
    public final ListItem item;
    public final TextView textView;
    public final View itemView;

    public ItemViewHolder(ListItem item, TextView textView, View itemView) {
        this.item = item;
        this.textView = textView;
        this.itemView = itemView;
    }
}
