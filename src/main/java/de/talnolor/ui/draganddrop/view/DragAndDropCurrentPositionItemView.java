/*
 * List row that shows a location's name, using the same drag-aware item layout as the history
 * rows.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.model.Location;

public class DragAndDropCurrentPositionItemView extends DragAndDropListItemView {
    public final TextView titleView;

    public DragAndDropCurrentPositionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_drag_and_drop_list_item, this, true);


        this.setClickable(true);
        ImageView imageView = this.findViewById(R.id.image_history_item);
        titleView = this.findViewById(R.id.text_history_item_title);
    }

    /**
     * A null location leaves the previous title in place.
     */
    public void setLocation(Location location) {
        if (location != null) {
            titleView.setText(location.getName());
        }
    }
}
