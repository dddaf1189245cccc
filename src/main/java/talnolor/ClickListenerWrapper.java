/*
 * Runs an optional click listener and then dismisses one notice: the item is removed from the
 * adapter held by the view holder, and that adapter refreshes and redraws its list.
 */
package talnolor;

import android.view.View;

public final class ClickListenerWrapper implements View.OnClickListener {
    public final NoticeListAdapter.NoticeViewHolder owner;
    public final View.OnClickListener delegate;
    public final Notice item;

    public ClickListenerWrapper(NoticeListAdapter.NoticeViewHolder owner, View.OnClickListener clickListener, Notice item) {
        this.owner = owner;
        this.delegate = clickListener;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        NoticeListAdapter.NoticeViewHolder owner = this.owner;
        View.OnClickListener delegate = this.delegate;
        if (delegate != null) {
            owner.getClass();
            delegate.onClick(v);
        }
        // The removal happens even when no delegate is set, and notifyDataSetChanged rebinds every
        // row, not only the removed one.
        NoticeListAdapter adapter = owner.this$0;
        adapter.notices.remove(this.item);
        adapter.refreshNotices();
        adapter.notifyDataSetChanged();
    }
}
