package de.talnolor.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import talnolor.MessagesAdapter;

/**
 * A list that lays out every row of its {@link MessagesAdapter} at once, in a LinearLayout, for
 * short lists inside other scrolling views (message lists, product rows). It is vertical unless
 * the layout or the code sets another orientation. A click on a clickable row goes to the
 * {@link OnItemClickListener} with the row's position.
 */
public class CustomListView extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private MessagesAdapter adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * The item rows shown, with their positions in the adapter (rows the adapter left out have
     * none); the empty view is not among them.
     */
    private final List<View> rows = new ArrayList<>();
    private final List<Integer> rowPositions = new ArrayList<>();

    /**
     * Registered with the adapter; any change builds the rows again.
     */
    protected final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildRows();
        }

        @Override
        public void onInvalidated() {
            buildRows();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public MessagesAdapter getAdapter() {
        return adapter;
    }

    /**
     * Shows the adapter's rows in place of the earlier ones; null empties the list.
     */
    public void setAdapter(MessagesAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        buildRows();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Applies to the rows already shown as well as to later ones.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        for (int i = 0; i < rows.size(); i++) {
            bindClick(rows.get(i), rowPositions.get(i));
        }
    }

    private void buildRows() {
        removeAllViews();
        rows.clear();
        rowPositions.clear();
        MessagesAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        if (count == 0) {
            View empty = adapter.createEmptyView(this);
            if (empty != null) {
                addRow(empty);
            }
            return;
        }
        for (int position = 0; position < count; position++) {
            View row = adapter.createItemView(this, position);
            if (row == null) {
                continue;
            }
            rows.add(row);
            rowPositions.add(position);
            bindClick(row, position);
            addRow(row);
        }
    }

    /**
     * Rows the adapter built up front may still sit in another parent; they are moved here.
     */
    private void addRow(View row) {
        if (row.getParent() instanceof ViewGroup) {
            ((ViewGroup) row.getParent()).removeView(row);
        }
        addView(row);
    }

    /**
     * Keeps the row's own clickable state, so rows the adapter made unclickable stay so.
     */
    private void bindClick(View row, int position) {
        boolean clickable = row.isClickable();
        OnItemClickListener listener = onItemClickListener;
        if (listener == null) {
            row.setOnClickListener(null);
        } else {
            row.setOnClickListener(v -> listener.onItemClick(position, v));
        }
        row.setClickable(clickable);
    }
}
