/*
 * Shows the stored connection history as pages of up to three planned connections each. refresh
 * builds a new ConnectionHistoryAdapter, which takes the history items once at construction, and
 * hands it to the pager. Each page is a ConnectionRowLayout that its view holder fills with
 * inflated item rows, or with a single "no favorites" text when the page has no items. In
 * right-to-left layouts the page order is mirrored at bind time and the pager starts on its last
 * position.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.Connection;
import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.Bindable;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import haf.HomeModuleRefreshable;
import haf.NavigationProvider;
import haf.ConnectionClickListener;

import java.util.List;

public class HomeModulePlannedConnectionsView extends HomeModulePagerView implements HomeModuleRefreshable {
    /**
     * Null until the first refresh, then replaced on every refresh.
     */
    public ConnectionHistoryAdapter adapter;
    public ComponentActivity activity;
    public NavigationProvider navigationProvider;


    public HomeModulePlannedConnectionsView(FragmentActivity context) {
        super(context, 0);
        initPager(
                R.layout.haf_view_home_module_plannedconnections,
                R.id.home_module_plannedconnections_pager,
                R.id.home_module_plannedconnections_page_indicator
        );
    }

    @Override
    public final void refresh() {
        // A new adapter is made on each refresh so that the current history is shown.
        adapter = new ConnectionHistoryAdapter();
        setPagerAdapter(adapter);
        // In right-to-left layouts the pager starts on the last position. For example, with two
        // pages it starts at position 1, which the mirroring in onBindViewHolder turns into page
        // 0, showing items 0 to 2.
        if (AppUtils.isRtl(getContext()) && adapter != null && pager != null) {
            pager.setCurrentItem(adapter.getItemCount() - 1);
        }
    }

    public final class ConnectionHistoryAdapter extends RecyclerView.Adapter {

        /**
         * The list reference is taken from the connection history once, when the adapter is built.
         */
        public final List<HistoryItem<Connection>> items;
        /**
         * Read once per adapter, so the mirroring follows the layout direction at the time of the
         * refresh.
         */
        public final boolean rtl;

        ConnectionHistoryAdapter() {
            this.items = History.getConnectionHistory().getItems();
            this.rtl = AppUtils.isRtl(getContext());
        }

        @Override
        public final int getItemCount() {
            int size = items.size();
            // One page per three items, rounded up, with at least one page: 0 items give 1 page, 3
            // give 1, 4 give 2, and 7 give 3.
            return Math.max((int) Math.ceil((float) size / 3), 1);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ConnectionHistoryViewHolder) holder).bind(rtl ? getItemCount() - position - 1 : position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConnectionHistoryViewHolder(new ConnectionRowLayout(getContext()));
        }

        public final class ConnectionHistoryViewHolder extends RecyclerView.ViewHolder implements Bindable<Integer> {
            public final ConnectionRowLayout row;

            public ConnectionHistoryViewHolder(ConnectionRowLayout view) {
                super(view);
                this.row = view;
            }

            @Override
            public final void bind(Integer data) {
                // A page covers up to three items starting at index page*3. With 7 items, page 2
                // starts at 6 and gets min(3, 1) = 1 item. With an empty history, page 0 gets 0
                // items.
                Integer offset = data * 3;
                int size = Math.min(3, items.size() - offset);
                // Every history entry is cast to ConnectionHistoryItem, so the history must hold
                // only that type.
                ConnectionHistoryItem[] historyItems = new ConnectionHistoryItem[size];
                for (int i = 0; i < size; i++) {
                    historyItems[i] = (ConnectionHistoryItem) items.get(offset + i);
                }
                // Views from an earlier bind are removed first, because a holder can be rebound to
                // another page.
                row.removeAllViews();
                // A page is empty only when the whole history is empty, because getItemCount adds
                // pages beyond the first only for existing items.
                if (size == 0) {
                    TextView textView = new TextView(row.getContext());
                    textView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setGravity(Gravity.CENTER);
                    // The padding is in raw pixels: 8 above and 8 below.
                    textView.setPadding(0, 8, 0, 8);
                    textView.setText(R.string.haf_history_no_favorites);
                    row.addView(textView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    for (int i = 0; i < size; i++) {
                        HistoryItem trip = historyItems[i];
                        // Each item is inflated with the row as parent for its layout params but
                        // not attached; it is added with the shared itemLayoutParams further down.
                        View item = row.inflater.inflate(R.layout.haf_view_plannedconnection_item, row, false);
                        // The entry's data is cast to Connection. Its departure and arrival supply
                        // the times and station names, and its date supplies the date line.
                        Connection internTrip = (Connection) trip.getData();

                        TextView startTime = item.findViewById(R.id.text_history_item_from_time);
                        ViewUtils.setTextAndVisibility(startTime, StringUtils.getStopTime(row.getContext(),
                                internTrip.getDeparture().getDepartureTime(), true));

                        TextView startView = item.findViewById(R.id.text_history_item_from);
                        ViewUtils.setTextAndVisibility(startView, internTrip.getDeparture().getLocation().getName());

                        TextView targetTime = item.findViewById(R.id.text_history_item_to_time);
                        ViewUtils.setTextAndVisibility(targetTime, StringUtils.getStopTime(row.getContext(),
                                internTrip.getArrival().getArrivalTime(), true));

                        TextView targetView = item.findViewById(R.id.text_history_item_to);
                        ViewUtils.setTextAndVisibility(targetView, internTrip.getArrival().getLocation().getName());

                        TextView dateView = item.findViewById(R.id.text_history_item_time);
                        ViewUtils.setTextAndVisibility(dateView, StringUtils.getNiceDate(row.getContext(),
                                internTrip.getDate()));

                        // add to LinearLayout parent
                        row.addView(item, row.itemLayoutParams);

                        //listen on click event
                        item.setOnClickListener(new ConnectionClickListener(0, row, internTrip));
                    }
                }
            }
        }
    }

    /**
     * A vertical LinearLayout that fills its parent and serves as one pager page. It keeps one
     * inflater and one layout-params object for the item rows added to it.
     */
    public final class ConnectionRowLayout extends LinearLayout {
        public final LayoutInflater inflater;
        public final ViewGroup.LayoutParams itemLayoutParams;

        public ConnectionRowLayout(Context context) {
            super(context);
            // This single params object is shared by every item row added to this layout.
            itemLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            setOrientation(LinearLayout.VERTICAL);
            setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );
            inflater = LayoutInflater.from(context);
        }
    }
}
