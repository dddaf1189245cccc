/*
 * History row for the drag-and-drop list. It inflates the shared item layout, keeps the favorite
 * button and the title, and makes the favorite button visible.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;

public class DragAndDropHistoryItemView extends DragAndDropListItemView {
    public final ImageButton favoriteButton;
    public final TextView titleView;

    public DragAndDropHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_drag_and_drop_list_item, this, true);


        this.setClickable(true);
        this.favoriteButton = this.findViewById(R.id.button_favorite);
        this.titleView = this.findViewById(R.id.text_history_item_title);
        ImageView imageView = this.findViewById(R.id.image_history_item);

        // The favorite button is made visible here when the row is built.
        ViewUtils.setVisible(this.favoriteButton, true);
    }

}
