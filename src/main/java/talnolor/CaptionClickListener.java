package talnolor;

import android.view.View;

/**
 * Expands the item of a caption that is collapsed, and collapses it when it is expanded.
 */
public final class CaptionClickListener implements View.OnClickListener {
    public final RecyclerAdapterBase.ItemHolder holder;

    public CaptionClickListener(RecyclerAdapterBase.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        RecyclerAdapterBase adapter = holder.getAdapter();
        RecyclerAdapterBase.Item item = holder.getItem();
        // A holder that was never bound has nothing to expand.
        if (adapter != null && item != null) {
            adapter.setExpanded(item, !item.getExpanded());
        }
    }
}
